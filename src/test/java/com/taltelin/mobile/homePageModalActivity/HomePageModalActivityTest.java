package com.taltelin.mobile.homePageModalActivity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.onboarding.nuro.NuroDeliveryModalDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home page modal screen shows the onboarding modal its intent names. */
@RunWith(RobolectricTestRunner.class)
public class HomePageModalActivityTest {

    @Test
    public void showsTheNamedModalInItsContainer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomePageModalActivity.class)
                .putExtra("fragment name", NuroDeliveryModalDialogFragment.class.getName());

        HomePageModalActivity screen = Robolectric.buildActivity(HomePageModalActivity.class, intent).setup().get();

        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof NuroDeliveryModalDialogFragment);
        String instructions = ((TextView) screen.findViewById(R.id.instructions)).getText().toString();
        assertTrue(instructions, instructions.startsWith("Driverless delivery") && !instructions.contains("#{"));
    }
}
