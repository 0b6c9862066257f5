/*
 * Turns screen broadcasts into posts on the default EventBus: screen off posts a Token, screen on
 * a Signal, and user present an Event.
 */
package com.calnelor.cloudgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.gameplay.keyboard.model.Event;
import app.gameplay.keyboard.model.Signal;
import app.gameplay.keyboard.model.Token;

import org.greenrobot.eventbus.EventBus;

/**
 *  监听手机屏幕的广播接受器
 */
public class ScreenEventReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // Calling equalsIgnoreCase on the constant lets a null action fall through without
        // throwing, and any other action posts nothing.
        if(Intent.ACTION_SCREEN_OFF.equalsIgnoreCase(action)){
            EventBus.getDefault().post(new Token());
        }else if(Intent.ACTION_SCREEN_ON.equalsIgnoreCase(action)){
            EventBus.getDefault().post(new Signal());
        }else if(Intent.ACTION_USER_PRESENT.equalsIgnoreCase(action)){
            EventBus.getDefault().post(new Event());
        }
    }
}
