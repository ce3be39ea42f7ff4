/*
 * Groups the home screen's presenter and view interfaces with a static entry point. The presenter
 * reacts to changes in the selected index and sends slot type and path pairs back through the
 * view.
 */
package me.dorbenix.dorbenix.screens.home;

import java.util.List;

import me.dorbenix.dorbenix.base.BaseActivity;
import me.dorbenix.dorbenix.models.AREffect;
import me.dorbenix.dorbenix.models.HomeTextItem;

public abstract class HomeScreenContract {

    public static void start(BaseActivity context) {
        context.startActivityPushWithClearTask(HomeActivity.class);
    }

    interface Presenter {
        void fetchData();
        /**
         * Each index is a position in the matching repository list. The presenter ignores an index
         * equal to the current selection.
         */
        void switchMask(int index);
        void switchEffect(int index);
        void switchFilter(int index);
        void trackEffectChange(String event);
    }

    interface View {
        void setupView(List<AREffect> filters, List<AREffect> masks, List<AREffect> effects, List<HomeTextItem> options);
        void showMouthOpenMessage();
        void hideMouthOpenMessage();
        void switchEffect(String slotType, String path);
    }
}
