/*
 * Builds a horizontal bar with three parts side by side: a home button, a title that takes the
 * leftover width, and a row of action buttons that grows with each addAction call. The home button
 * stays hidden until setHomeAction supplies an Action. Every button asks its Action for an image
 * resource and, through ActionClick, hands each click to that Action's performAction. IntentAction
 * is a ready-made Action that starts a stored Intent and shows a short message when no activity
 * can handle it.
 */
package abs.android.absoft.com;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Barra superior de las pantallas: botón de inicio, título y los botones de acción agregados.
 */
public class ActionBar extends LinearLayout {

    private ImageButton homeButton;
    private TextView titleView;
    private LinearLayout actionsView;

    public ActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        homeButton = new ImageButton(context);
        // Hidden so the title starts at the left edge when no home action is set; setHomeAction
        // makes it visible.
        homeButton.setVisibility(View.GONE);
        addView(homeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        titleView = new TextView(context);
        titleView.setPadding(10, 0, 10, 0);
        // Width 0 with weight 1 makes the title take whatever width the home button and the action
        // row leave free.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        actionsView = new LinearLayout(context);
        actionsView.setOrientation(HORIZONTAL);
        addView(actionsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Calling this again reuses the same button, replacing its image and listener, so the bar
     * holds at most one home action.
     */
    public void setHomeAction(Action action) {
        homeButton.setImageResource(action.getDrawable());
        homeButton.setOnClickListener(new ActionClick(action));
        homeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Buttons are appended to actionsView in call order, and nothing here removes them.
     */
    public void addAction(Action action) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(action.getDrawable());
        button.setOnClickListener(new ActionClick(action));
        actionsView.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Static, so the listener holds only its Action and no reference to the bar.
     */
    private static class ActionClick implements OnClickListener {
        private final Action action;

        ActionClick(Action action) {
            this.action = action;
        }

        @Override
        public void onClick(View view) {
            action.performAction(view);
        }
    }

    public interface Action {
        int getDrawable();
        void performAction(View view);
    }

    public static class IntentAction implements Action {
        private Context context;
        private Intent intent;
        private int drawable;

        public IntentAction(Context context, Intent intent, int drawable) {
            this.context = context;
            this.intent = intent;
            this.drawable = drawable;
        }

        @Override
        public int getDrawable() {
            return drawable;
        }

        @Override
        public void performAction(View view) {
            // Only a missing target activity is caught; the user then sees a short toast and the
            // screen stays as it was.
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No se encontró una aplicación para esta acción", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
