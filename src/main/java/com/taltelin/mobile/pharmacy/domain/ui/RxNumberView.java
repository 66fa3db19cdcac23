package com.taltelin.mobile.pharmacy.domain.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltelin.mobile.R;
import com.taltelin.mobile.pharmacy.AddPrescriptionCardAnimation;
import com.taltelin.mobile.pharmacy.RemovePrescriptionCardAnimation;
import com.taltelin.mobile.pharmacy.domain.easyfill.HumanReadableMessage;
import com.taltelin.mobile.pharmacy.domain.prescription.Prescription;
import com.taltelin.mobile.util.app.ApplicationException;
import com.taltelin.mobile.util.app.GUIUtil;
import com.taltelin.mobile.validation.PrescriptionNumberValidator;
import com.taltelin.mobile.validation.Validator;

/**
 * Holds any logic related to the logic in a rx number view.
 */
public class RxNumberView
{
    /**
     * Tag for log output from this class.
     */
    public static final String LOG_TAG = "RxNumberView";

    private Prescription prescription;

    private View rxNumberView;
    private EditText rxNumberEditText;
    private TextView rxNumberTextView;
    private ImageView removePrescriptionImage;
    /**
     * Once set, getView returns the wrapped view instead of the raw one.
     */
    private boolean hasValidator = false;
    private ViewWithValidator viewWithValidator;
    private TextView prescriptionMessage;
    private LinearLayout prescriptionMessagesLayout;

    /** Default constructor. */
    public RxNumberView()
    {

    }

    /**
     * Constructor with the view information.
     * 
     * @param context
     *            the activity context.
     * @param rxNumber
     *            the rx number.
     */
    public RxNumberView(Context context, String rxNumber)
    {
        rxNumberEditText = new EditText(context);
        rxNumberEditText.setText(rxNumber);
    }

    /**
     * Gets the image with the remove prescription action.
     * 
     * @return the image with the remove prescription action.
     */
    public ImageView getRemovePrescriptionImage()
    {
        return removePrescriptionImage;
    }

    /**
     * Gets the edit text with the prescription number.
     * 
     * @return the prescription number edit text.
     */
    public EditText getRxNumberEditText()
    {
        return rxNumberEditText;
    }

    /**
     * Gets the text with the prescription number.
     * 
     * @return the prescription number text.
     */
    public TextView getRxNumberTextView()
    {
        return rxNumberTextView;
    }

    /**
     * Returns the rx number view.
     * 
     * @return the rx number view.
     */
    public View getView()
    {
        // The view comes from the validator wrapper when one is attached, else from the stored
        // layout.
        if (hasValidator)
        {
            return viewWithValidator.getView();
        }

        return rxNumberView;
    }

    /**
     * Returns the view validator.
     * 
     * @return the view validator.
     */
    public Validator getValidator()
    {
        // Requires a validator to be attached first, or this fails on a null wrapper.
        return viewWithValidator.getValidator();
    }

    public Prescription getPrescription()
    {
        return prescription;
    }

    /**
     * Creates the view to collect the prescription input.
     * 
     * @param rxNumberView
     *            the prescription view.
     * @throws ApplicationException
     *             if the prescription view is null.
     */
    public void createEntryView(View rxNumberView) throws ApplicationException
    {
        if (rxNumberView == null)
        {
            throw new ApplicationException("The RxNumber view layout cannot be null");
        }
        this.rxNumberView = rxNumberView;

        rxNumberEditText = (EditText) this.rxNumberView.findViewById(R.id.easyfill_scan_number_id);
        removePrescriptionImage = (ImageView) this.rxNumberView
                .findViewById(R.id.easyFillPrescriptionRemoveId);
    }

    /**
     * Displays the information for a prescription card after a prescription is submitted.
     * 
     * @param rxNumberView
     *            the prescription view.
     * @param prescription
     *            the prescription.
     * @throws ApplicationException
     *             if the prescription view is null.
     */
    public void createSubmitView(View rxNumberView, Prescription prescription)
            throws ApplicationException
    {
        if (rxNumberView == null)
        {
            throw new ApplicationException("The RxNumber view layout cannot be null");
        }
        this.rxNumberView = rxNumberView;
        this.prescription = prescription;

        // The same id as the entry view, cast to TextView since the submit layout shows the number
        // read-only.
        rxNumberTextView = (TextView) this.rxNumberView.findViewById(R.id.easyfill_scan_number_id);
        removePrescriptionImage = (ImageView) this.rxNumberView
                .findViewById(R.id.easyFillPrescriptionRemoveId);
        prescriptionMessage = (TextView) this.rxNumberView.findViewById(R.id.prescription_message_id);

        bindPrescriptionInfo(prescription);
    }

    /**
     * Attaches the scan view validator.
     * 
     * @param validator
     *            the scan view validator.
     */
    public void attachViewValidator(PrescriptionNumberValidator validator)
    {
        // Only the first validator is kept; later calls are ignored, and the wrapper holds
        // whatever view was set at that moment, so createEntryView must come first.
        if (viewWithValidator == null)
        {
            hasValidator = true;
            viewWithValidator = new ViewWithValidator(rxNumberView, validator);
        }
    }

    /**
     * Animate in the prescription view.
     * 
     * @param rxNumberView
     *            the rx number View.
     * @param prescriptionsLayout
     *            the main prescription layout for the view.
     */
    public static void animateInPrescriptionView(RxNumberView rxNumberView,
            LinearLayout prescriptionsLayout)
    {
        // The card starts one pixel tall so the add animation can grow it from nearly nothing
        // inside the layout.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        rxNumberView.getView().setLayoutParams(params);

        AddPrescriptionCardAnimation prescriptionAnimation = new AddPrescriptionCardAnimation(
                rxNumberView.getView(),
                prescriptionsLayout);

        prescriptionAnimation.setDuration(ANIMATION_DURATION);
        prescriptionAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The keyboard opens only when the card has finished growing, so the entry field
                // is on screen when focused.
                GUIUtil.showSoftKeyboard(rxNumberView.getRxNumberEditText());
            }
        });

        rxNumberView.getView().startAnimation(prescriptionAnimation);
    }

    /** The animation duration. */
    public static final int ANIMATION_DURATION = 500;

    /**
     * Animates out the prescription view.
     * 
     * @param rxNumberView
     *            the prescription view.
     */
    public static void animateOutPrecriptionView(final RxNumberView rxNumberView)
    {
        // A null card is ignored rather than animated.
        if (rxNumberView != null)
        {
            Animation prescriptionAnimation = new RemovePrescriptionCardAnimation(
                    rxNumberView.getView());
            prescriptionAnimation.setDuration(ANIMATION_DURATION);
            prescriptionAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {
                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // Submitted cards have no edit text, so this passes null for them.
                    GUIUtil.hideSoftKeyboard(rxNumberView.getRxNumberEditText());

                }
            });
            rxNumberView.getView().startAnimation(prescriptionAnimation);

        }
    }

    /**
     * Binds the prescription information to the prescription card view.
     * 
     * @param prescription
     *            the prescription.
     */
    private void bindPrescriptionInfo(Prescription prescription)
    {
        rxNumberTextView.setText(prescription.getPrescriptionNumber());
        // The spoken description starts with the number, then the readable messages, so screen
        // readers announce both from one view.
        String preScriptionDescription = "Prescription number " + prescription.getPrescriptionNumber() + ". ";
        preScriptionDescription += HumanReadableMessage.generateAccessibilityMessage(prescription
                .getHumanReadableMessages());
        rxNumberTextView.setContentDescription(preScriptionDescription);

        // The messages layout must exist in the submit layout, or the messages view is built on
        // null.
        prescriptionMessagesLayout = (LinearLayout) rxNumberView
                .findViewById(R.id.prescriptionsMessagesParentLayoutId);

        PrescriptionMessagesView prescriptionMessagesView = new PrescriptionMessagesView(
                prescriptionMessagesLayout);

        prescriptionMessagesView
                .bindPrescriptionMessages(prescription.getHumanReadableMessages());
    }
}
