package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;

/**
 * Stand-in for the BasePopup library, which no registry serves: only the members this app calls.
 * The subclass's popup view fills an android.widget.PopupWindow shown over the activity.
 */
public abstract class BasePopupWindow {

    private final Context context;
    private final View popupView;
    private final PopupWindow popupWindow;

    public BasePopupWindow(Context context) {
        this.context = context;
        popupView = onCreatePopupView();
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Without a dismiss view, only the subclass's own buttons close the popup.
        View dismissView = getClickToDismissView();
        if (dismissView != null) {
            dismissView.setOnClickListener(v -> dismiss());
        }
    }

    /** The whole content of the popup, usually from createPopupById. */
    public abstract View onCreatePopupView();

    /** The view that the show and exit animations play on. */
    public abstract View initAnimaView();

    protected abstract Animation initShowAnimation();

    protected abstract Animation initExitAnimation();

    /** A view whose click closes the popup, or null for none. */
    public abstract View getClickToDismissView();

    protected View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Looks the id up in the popup's content. */
    public View findViewById(int id) {
        return popupView.findViewById(id);
    }

    public Context getContext() {
        return context;
    }

    /** Shows the popup centred over the activity's window and plays the show animation. */
    public void showPopupWindow() {
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        initAnimaView().startAnimation(initShowAnimation());
    }

    /** Plays the exit animation, then closes the window once the animation's time has passed. */
    public void dismiss() {
        Animation exit = initExitAnimation();
        initAnimaView().startAnimation(exit);
        popupView.postDelayed(popupWindow::dismiss, exit.getDuration());
    }
}
