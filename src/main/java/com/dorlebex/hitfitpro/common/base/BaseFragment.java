/*
 * Gives fragments two shortcuts for posting to a Handler: each takes a pooled Message, fills in
 * `what` plus either two int arguments or one object, and queues it on the handler passed in.
 */
package com.dorlebex.hitfitpro.common.base;

import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
    /**
     * 向handler发送消息(仅传递int参数)
     */
    public void sendMessage(int what, int arg1, int arg2, Handler handler) {
        // `Message.obtain` reuses a message from the global pool; once `sendMessage` queues it,
        // the handler's looper owns and later recycles it.
        Message message = Message.obtain();
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.what = what;
        handler.sendMessage(message);
    }

    /**
     * 向handler发送消息(传递object)
     */
    public void sendMessageWithObject(int what, Object object, Handler handler) {
        Message msg = Message.obtain();
        msg.obj = object;
        msg.what = what;
        handler.sendMessage(msg);
    }
}
