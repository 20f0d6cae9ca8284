/*
 * Checks the player controls one at a time on a Robolectric activity. Each button is added to a
 * layout, given the shared controller or none, and clicked. Every callback that reaches the
 * controller, seek bar, screen handler or orientation listener is appended to heard as a short
 * string, so one list assert covers both what arrived and its order.
 */
package com.lecloud.skin.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.OrientationEventListener;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.caldario.epaper.R;
import com.lecloud.skin.entity.LeViedo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoControlsTest {
    /**
     * A fresh test object per method gives each test its own activity, layout, log and controls.
     */
    final List<String> heard = new ArrayList<>();
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final LinearLayout controls = new LinearLayout(activity);
    final BasePlayerSeekBar seekBar = new BasePlayerSeekBar(activity) {
        @Override
        public void onSeekStart() {
            heard.add("seekStart");
        }

        @Override
        public void onSeekEnd() {
            heard.add("seekEnd");
        }
    };
    final BaseVodMediaController controller = new BaseVodMediaController(seekBar) {
        public void onPlayClick() {
            heard.add("play");
        }

        public void onNextClick() {
            heard.add("next");
        }

        public void onPopupShow() {
            heard.add("popup");
        }

        public void onRateTypeSelected(int position) {
            heard.add("rate " + position);
        }

        public void onVodSelected(int position) {
            heard.add("vod " + position);
        }
    };

    /**
     * Its adapter always holds two rows whatever videos are set, so the row a test picks exists
     * even before setVideos.
     */
    static class Selector extends BaseGridSelector {
        Selector(Context context) {
            super(context);
        }

        protected BaseAdapter createAdapter() {
            return new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, List.of("1", "2"));
        }

        protected String getTitle() {
            return "videos";
        }

        protected int getLayoutId() {
            return R.layout.skin_grid_selector;
        }
    }

    /**
     * Puts the button into the activity's content so it sits in a window as on screen. A false
     * flag sets a null controller, to check that clicks are then dropped.
     */
    private <T extends BaseControlBtn> T add(T button, boolean withController) {
        controls.addView(button);
        activity.setContentView(controls);
        button.setController(withController ? controller : null);
        return button;
    }

    /**
     * Reads the content of the newest PopupWindow Robolectric recorded, which is the list a pick
     * is made from.
     */
    private static AdapterView<?> popupList() {
        return (AdapterView<?>) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void playAndNextTellTheControllerWhenThereIsOne() {
        add(new BasePlayBtn(activity), true).performClick();
        add(new BaseNextVodBtn(activity), true).performClick();
        // With a null controller these clicks must neither throw nor add to the log.
        add(new BasePlayBtn(activity), false).performClick();
        add(new BaseNextVodBtn(activity), false).performClick();
        assertEquals(List.of("play", "next"), heard);
    }

    private void changeScreen() {
        BaseChgScreenBtn button = add(new BaseChgScreenBtn(activity), true);
        button.setScreenHandler(new ScreenChangeHandler() {
            public void changeScreen(int type) {
                heard.add("screen " + type);
            }

            public OrientationEventListener getOrientationListener() {
                return new OrientationEventListener(activity) {
                    public void onOrientationChanged(int orientation) {
                        heard.add("orientation " + orientation);
                    }
                };
            }
        });
        button.performClick();
    }

    @Test
    public void fullScreenInPortrait() {
        changeScreen();
        // From portrait the handler gets type 3, then the listener gets the orientation the
        // activity requested after the click.
        assertEquals(List.of("screen 3", "orientation " + activity.getRequestedOrientation()), heard);
    }

    @Test
    public void fullScreenWaitsForItsHandler() {
        add(new BaseChgScreenBtn(activity), true).performClick();
        // A click before setScreenHandler reaches nothing and must not throw.
        assertEquals(List.of(), heard);
    }

    @Test
    public void backFromLandscape() {
        // Switches Robolectric's configuration to landscape, after which the same click asks for
        // type 4.
        RuntimeEnvironment.setQualifiers("+land");
        changeScreen();
        assertEquals("screen 4", heard.get(0));
    }

    @Test
    public void pickedRateGoesToControllerAndShowsOnButton() {
        BaseRateTypeBtn button = add(new BaseRateTypeBtn(activity), true);
        button.setRateTypes(List.of("标清", "高清"));
        button.performClick();
        assertTrue(button.popup.isShowing());
        ListView list = (ListView) popupList();
        list.performItemClick(null, 1, 1);
        // Showing the popup logs popup first. The pick then sends rate 1, closes the popup, puts
        // that label on the button and leaves row 1 checked.
        assertEquals(List.of("popup", "rate 1"), heard);
        assertFalse(button.popup.isShowing());
        assertEquals("高清", button.getText().toString());
        assertEquals(1, list.getCheckedItemPosition());
    }

    @Test
    public void pickedVideoGoesToControllerOnlyWhileOpenWithVideos() {
        BaseSelectorVodBtn button = add(new BaseSelectorVodBtn(activity), true);
        Selector selector = new Selector(activity);
        button.setSelector(selector);
        button.performClick();
        // The selector is open but has no videos, so this pick is dropped.
        popupList().performItemClick(null, 1, 1);
        button.setVideos(List.of(new LeViedo("第一集"), new LeViedo("第二集")));
        popupList().performItemClick(null, 1, 1);
        assertEquals(List.of("popup", "vod 1"), heard);
        assertFalse(selector.isShowing());
        assertEquals(1, selector.selectedIndex);
        // The pick above closed the selector, so a pick now adds nothing.
        popupList().performItemClick(null, 0, 0);
        assertEquals(2, heard.size());
    }

    @Test
    public void seekBarDragAndPlayerPositions() {
        shadowOf(seekBar).getOnSeekBarChangeListener().onStartTrackingTouch(seekBar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals(List.of("seekStart", "seekEnd"), heard);
        controller.setDuration(1000);
        // With duration 1000 the position 400 lands as progress 400, readable once the main looper
        // has run.
        controller.onPositionChanged(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(400, seekBar.getProgress());
        // A zero duration leaves the bar at 0 rather than following the position.
        controller.setDuration(0);
        controller.onPositionChanged(400);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, seekBar.getProgress());
    }
}
