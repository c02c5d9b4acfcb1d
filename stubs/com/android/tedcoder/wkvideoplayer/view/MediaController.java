// Stands in for com.android.tedcoder.wkvideoplayer.view.MediaController (wkvideoplayer, not
// served): the control bar of a SuperVideoPlayer with play/pause, a seek bar, the full-screen
// toggle and close. The player wires the controls.
package com.android.tedcoder.wkvideoplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class MediaController extends LinearLayout {
    public enum PageType {
        EXPAND, SHRINK
    }

    final ImageView playButton;
    final SeekBar seekBar;
    final ImageView pageButton;
    final ImageView closeButton;

    public MediaController(Context context) {
        this(context, null);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(0x99000000);
        playButton = button(android.R.drawable.ic_media_play);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        pageButton = button(android.R.drawable.ic_menu_zoom);
        closeButton = button(android.R.drawable.ic_menu_close_clear_cancel);
    }

    private ImageView button(int icon) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        addView(button);
        return button;
    }

    void setPlaying(boolean playing) {
        playButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** In full screen the toggle offers to shrink back. */
    void setPageType(PageType type) {
        pageButton.setImageResource(type == PageType.EXPAND ? android.R.drawable.ic_menu_revert : android.R.drawable.ic_menu_zoom);
    }
}
