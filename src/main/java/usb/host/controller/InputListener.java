package usb.host.controller;

public interface InputListener {

    // 控制器指令flag 数据
     void onFlag(boolean connected, byte status) ;

    // 控制器指令char 数据
     void onChar(char cmd);

    // 控制器指令 摇杆数据
     void onPair(short leftPair, short rightPair) ;
}
