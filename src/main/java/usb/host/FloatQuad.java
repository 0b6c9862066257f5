package usb.host;

public class FloatQuad {
    public float leftEdge; // 左边
    public float topEdge; // 顶边
    public float rightEdge; // 右边
    public float bottomEdge; // 底边
}
