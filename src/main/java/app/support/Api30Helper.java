package app.support;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/** The soft-keyboard controller from API 30 on, through the window's insets controller. */
public final class Api30Helper {
    public View view;

    public Api30Helper(View view) {
        this.view = view;
    }

    public void show() {
        view.requestFocus();
        WindowInsetsController controller = view.getWindowInsetsController();
        if (controller != null) {
            controller.show(WindowInsets.Type.ime());
        }
    }
}
