package com.dorlebex.hitfitpro.common.widget.mainpage;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.dorlebex.hitfitpro.common.event.BubbleMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The main page's message bubble: a one-line scrolling text that shows its queued BubbleMessages
 * in turn. After each message it sends MSG_PLAY_NEXT to the handler given with the messages,
 * which answers with playNextMessage. The image and layout it is given are shown while it has
 * messages and hidden once it is cleared.
 */
public class TextViewMarquee extends AppCompatTextView {

    /**
     * The code the main page's handler answers with playNextMessage.
     */
    public static final int MSG_PLAY_NEXT = 8;

    /**
     * How long one message stays, in ms.
     */
    private static final long SHOW_TIME = 5000;

    private final List<BubbleMessage> messages = new ArrayList<>();
    private int current = -1;
    private Handler handler;
    private ImageView imageView;
    private LinearLayout linearLayout;

    public TextViewMarquee(Context context) {
        this(context, null);
    }

    public TextViewMarquee(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewMarquee(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setHorizontallyScrolling(true);
    }

    /**
     * The marquee only scrolls while its view is focused or selected; it is kept selected.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    /**
     * Queues a message. At most maxSize messages are kept (at least one); the oldest goes first.
     * A message already queued is not added twice. Starts playing when nothing is showing.
     */
    public void addMarqueeMsg(BubbleMessage message, Handler handler, int maxSize) {
        this.handler = handler;
        for (BubbleMessage queued : messages) {
            if (queued.toString().equals(message.toString())) {
                return;
            }
        }
        messages.add(message);
        while (messages.size() > Math.max(1, maxSize)) {
            messages.remove(0);
            if (current > 0) {
                current--;
            }
        }
        if (current < 0) {
            // Nothing is showing yet: start with the new message.
            current = messages.size() - 2;
            playNextMessage();
        }
    }

    /**
     * Shows the next queued message (after the last comes the first again) and schedules the
     * one after it.
     */
    public void playNextMessage() {
        if (messages.isEmpty()) {
            return;
        }
        current = (current + 1) % messages.size();
        setText(messages.get(current).getMsg());
        setSelected(true);
        setVisibility(View.VISIBLE);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (linearLayout != null) {
            linearLayout.setVisibility(View.VISIBLE);
        }
        if (handler != null) {
            handler.removeMessages(MSG_PLAY_NEXT);
            handler.sendEmptyMessageDelayed(MSG_PLAY_NEXT, SHOW_TIME);
        }
    }

    /**
     * Skips to the next message at once.
     */
    public void jumpToMessageTarget() {
        playNextMessage();
    }

    /**
     * Drops every queued message, stops the rotation and hides the bubble views.
     */
    public void clearMarquee() {
        messages.clear();
        current = -1;
        if (handler != null) {
            handler.removeMessages(MSG_PLAY_NEXT);
        }
        setText("");
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }
}
