package com.taltelin.mobile.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.user.LoginToApplicationActivity;
import com.taltelin.mobile.user.TaltelinUserManagerComponent;
import com.taltelin.mobile.welcome.di.WelcomeComponentProvider;

import javax.inject.Inject;

/**
 * The door to the account screens (LoginToApplicationActivity.IntentBuilder.builder): offers
 * signing in and creating an account. The login extras the builder put on the intent (analytics
 * details, breadcrumb, re-login flag, referrer) go on to the screen the user picks, and its result
 * goes back to whoever started this screen.
 */
public class WelcomeActivity extends AppCompatActivity {

    private static final String EXTRA_WAS_USER_AUTHENTICATED = "EXTRA_WAS_USER_AUTHENTICATED";

    @Inject
    TaltelinContext taltelinContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WelcomeComponentProvider.INSTANCE.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_activity);

        // A user who was signed in when the intent was built and no longer is was signed out.
        boolean wasAuthenticated = getIntent().getBooleanExtra(EXTRA_WAS_USER_AUTHENTICATED, false)
                && !taltelinContext.getComponent(TaltelinUserManagerComponent.class).isAuthenticated();
        TextView message = findViewById(R.id.welcome_message);
        message.setText(wasAuthenticated ? R.string.welcome_signed_out_message : R.string.welcome_message);

        findViewById(R.id.welcome_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward(LoginToApplicationActivity.IntentBuilder.forLogin(taltelinContext).create());
            }
        });
        findViewById(R.id.welcome_create_account).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forward(LoginToApplicationActivity.IntentBuilder.forRegistration(taltelinContext).create());
            }
        });
        findViewById(R.id.welcome_not_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Opens the chosen screen with this screen's extras and hands it this screen's place: its
     * result goes to this screen's caller.
     */
    private void forward(Intent target) {
        if (getIntent().getExtras() != null) {
            target.putExtras(getIntent().getExtras());
        }
        target.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(target);
        finish();
    }
}
