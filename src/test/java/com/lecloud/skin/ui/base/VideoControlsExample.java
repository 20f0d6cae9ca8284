/*
 * Builds a row of player controls on a Robolectric activity, works each one and prints what
 * reaches the controller, the screen handler and the seek bar. All buttons share one
 * BaseVodMediaController that wraps the seek bar. The full-screen button does nothing without a
 * ScreenChangeHandler, and the video button takes picks only once it has a selector and videos.
 * Rate and video picks are item clicks in the popup list each button opens.
 */
package com.lecloud.skin.ui.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldario.epaper.R;
import com.lecloud.skin.entity.LeViedo;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Example: a video screen builds the player's controls and the user works them.
 * Run: mvn -B test -Dtest=VideoControlsExample
 */
@RunWith(RobolectricTestRunner.class)
public class VideoControlsExample {

    /** The screen's video grid: each video's title, the selected one marked in orange. */
    static class VideoGrid extends BaseGridSelector {
        VideoGrid(Context context) {
            super(context);
        }

        /**
         * Rows come from the inherited videoList and selectedIndex; with no videos the count is 0,
         * so getItem and getView are never asked for a row.
         */
        protected BaseAdapter createAdapter() {
            return new BaseAdapter() {
                public int getCount() {
                    return videoList == null ? 0 : videoList.size();
                }

                public Object getItem(int position) {
                    return videoList.get(position);
                }

                public long getItemId(int position) {
                    return position;
                }

                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView item = new TextView(context);
                    item.setText(videoList.get(position).getTitle());
                    // The row whose index equals selectedIndex is drawn orange, for example row 2
                    // after the pick below; every other row is white.
                    item.setTextColor(position == selectedIndex ? Color.rgb(255, 160, 0) : Color.WHITE);
                    return item;
                }
            };
        }

        protected String getTitle() {
            return "选集";
        }

        protected int getLayoutId() {
            return R.layout.skin_grid_selector;
        }
    }

    @Test
    public void workTheControls() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The bar's own change listener calls these hooks when a drag starts and ends, so
        // onSeekEnd reads the progress where the drag let go.
        BasePlayerSeekBar seekBar = new BasePlayerSeekBar(screen) {
            public void onSeekStart() {
                System.out.println("player: seek started");
            }

            public void onSeekEnd() {
                System.out.println("player: seek to " + getProgress());
            }
        };
        BaseVodMediaController controller = new BaseVodMediaController(seekBar) {
            public void onPlayClick() {
                System.out.println("controller: play");
            }

            public void onNextClick() {
                System.out.println("controller: next video");
            }

            public void onPopupShow() {
                System.out.println("controller: a popup opens");
            }

            public void onRateTypeSelected(int position) {
                System.out.println("controller: rate " + position);
            }

            public void onVodSelected(int position) {
                System.out.println("controller: video " + position);
            }
        };
        BasePlayBtn play = new BasePlayBtn(screen);
        BaseNextVodBtn next = new BaseNextVodBtn(screen);
        BaseChgScreenBtn fullScreen = new BaseChgScreenBtn(screen);
        BaseRateTypeBtn rate = new BaseRateTypeBtn(screen);
        BaseSelectorVodBtn videos = new BaseSelectorVodBtn(screen);
        LinearLayout controls = new LinearLayout(screen);
        for (BaseControlBtn button : List.of(play, next, fullScreen, rate, videos)) {
            button.setController(controller);
            controls.addView(button);
        }
        controls.addView(seekBar);
        screen.setContentView(controls);
        // This handler is set before the click below. Type 3 arrives from portrait and 4 from
        // landscape, which is why any other value prints as the small player.
        fullScreen.setScreenHandler(new ScreenChangeHandler() {
            public void changeScreen(int type) {
                System.out.println("screen: change to " + (type == 3 ? "full screen" : "small player"));
            }

            // After changeScreen, the button hands this listener the activity's requested
            // orientation, so a second line prints.
            public OrientationEventListener getOrientationListener() {
                return new OrientationEventListener(screen) {
                    public void onOrientationChanged(int orientation) {
                        System.out.println("screen: orientation " + orientation);
                    }
                };
            }
        });
        rate.setRateTypes(List.of("标清", "高清", "超清"));
        VideoGrid grid = new VideoGrid(screen);
        videos.setSelector(grid);
        videos.setVideos(List.of(new LeViedo("第一集"), new LeViedo("第二集"), new LeViedo("第三集")));

        play.performClick();
        next.performClick();
        fullScreen.performClick();
        // The click opens the rate popup. Picking item 1 in the newest popup window's list sends
        // rate 1, closes the popup and puts the second label on the button.
        rate.performClick();
        ((android.widget.AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView()).performItemClick(null, 1, 1);
        // The grid's popup view is its list; picking item 2 selects the third video and closes the
        // grid.
        videos.performClick();
        ((android.widget.AdapterView<?>) grid.getPopupView()).performItemClick(null, 2, 2);
        // Drives the listener the bar registered on itself, as a finger would: start, move to 30,
        // release, so onSeekEnd prints 30.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        seekBar.setProgress(30);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        // The position reaches the bar only after the main looper is idled, so the looper is run
        // before the bar is printed.
        controller.setDuration(5400);
        controller.onPositionChanged(1800);
        shadowOf(Looper.getMainLooper()).idle();

        for (BaseControlBtn button : List.of(play, next, fullScreen, rate, videos)) {
            System.out.println("button: " + button.getText());
        }
        System.out.println("seek bar: " + seekBar.getProgress() + " of " + seekBar.getMax());
        // Prints index 2 and the third title, set by the pick above.
        System.out.println("video grid: selected " + grid.selectedIndex + " ("
                + grid.videoList.get(grid.selectedIndex).getTitle() + ")");
    }
}
