package galnolix.apps.periodictable.hd;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the part of the table screen that opens ElementDetail, then prints the screen
 * as a person reads it. Run with: mvn -q test -Dtest=ShowElement -Dnumber=26 -Dtype=4
 */
@RunWith(RobolectricTestRunner.class)
public class ShowElement {

    @Test
    public void show() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ElementDetail.class)
                .putExtra("number", Integer.getInteger("number", 26))
                .putExtra("type", Integer.getInteger("type", 4));
        ElementDetail activity = Robolectric.buildActivity(ElementDetail.class, intent).setup().get();
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (!view.isShown())
            return;
        if (view instanceof AtomSystem)
            System.out.println("[electron-shell diagram]");
        else if (view instanceof TextView)
            System.out.println(((TextView) view).getText());
        else if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
