/*
 * Builds the help screen for one FAQ topic from a topic key string. findTopic compares the key
 * with each FaqTopic's localized title and falls back to GENERAL. The chosen constant then
 * supplies a layout to inflate and a hook that runs on the new view tree. The hook fills in
 * banner-specific text, makes phone numbers and phrases tappable, and shows questions that depend
 * on feature flags. findFaqTopicView and findFaqTopicHeader both resolve the key through
 * findTopic, so the same key always yields a matching view and header. Click handlers created in
 * the hooks keep the TaltelinContext and Context they were given, and use them later to start
 * activities or post analytics events.
 */
package com.taltelin.mobile.moreinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.taltelin.mobile.FeatureSet;
import com.taltelin.mobile.R;
import com.taltelin.mobile.analytics.AnalyticsEventInfo;
import com.taltelin.mobile.analytics.events.common.ExternalLinkEvent;
import com.taltelin.mobile.analytics.events.common.StartNavigateEvent;
import com.taltelin.mobile.banner.BannerizeHelper;
import com.taltelin.mobile.bootstrap.domain.BootstrapFeatureWrapper;
import com.taltelin.mobile.configuration.ConfigurationClient;
import com.taltelin.mobile.context.TaltelinBanner;
import com.taltelin.mobile.context.TaltelinContext;
import com.taltelin.mobile.customerfeedback.CustomerServiceFragmentActivity;
import com.taltelin.mobile.digitalcoupons.ui.controller.CouponsTabActivity;
import com.taltelin.mobile.myaccount.MyAccountFragmentActivity;
import com.taltelin.mobile.purchasehistory.list.PurchaseHistoryTabbedActivity;
import com.taltelin.mobile.util.app.TextViewHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for the views shown in the FAQ section.
 * 
 */
public class FaqTopicFactory {

    /**
     * Given as the URL argument for coupons answer 7. The tap on that answer is handled by a click
     * listener set on the whole view, not by a URL.
     */
    private static final String NO_URL = "";
    /**
     * The link phrase passed to TextViewHelper for pharmacy answers 16 to 20 and answer 22.
     * Changing it changes which words TextViewHelper is asked to link in all six answers.
     */
    private static final String TAP_HERE_TEXT = "tap here";
    /**
     * The phrase paired with the bannerized digital coupon FAQ URL, in coupons answer 5 and in the
     * view with id text_view_digital_coupons_question_10.
     */
    private static final String DIGITAL_COUPON_FAQS_TEXT = "Digital Coupon FAQs";
    /**
     * Also compared with the clickedPhrase in the coupons answer 2 listener. Renaming it changes
     * both the phrase that is made bold or tappable and the taps that post a StartNavigateEvent.
     */
    private static final String CREATE_ACCOUNT_TEXT = "Create an account";
    /**
     * Compared with clickedPhrase the same way as CREATE_ACCOUNT_TEXT, so a tap on it also posts a
     * StartNavigateEvent before My Account opens.
     */
    private static final String LINK_SHOPPERS_CARD_TEXT = "Link your Shopper's Card";
    /**
     * A bold phrase in coupons answer 2 that is not checked in the listener, so a tap on it opens
     * My Account without posting an analytics event.
     */
    private static final String CREATE_SHOPPERS_CARD_TEXT = "Create a new Shopper's Card";
    /**
     * The second phrase in the question 10 view. It is listed in the same position as the policy
     * URL, and the FAQ phrase is listed in the same position as the FAQ URL.
     */
    private static final String COUPON_TERMS_AND_CONDITIONS_TEXT = "coupon terms and conditions";
    /**
     * Link text for coupons answer 7. It is also the label of the StartNavigateEvent posted when
     * that answer is tapped.
     */
    private static final String CUSTOMER_SERVICE_CENTER_TEXT = "contact our Customer Service Center";

    /**
     * Get the view for this FAQ topic for help view.
     * 
     * @param taltelin
     * @param resolvedContext
     * @param topic
     * @return the topic information contained in the view.
     */
    public static View findFaqTopicView(TaltelinContext taltelin, Context resolvedContext, String topic) {

        // findTopic never returns null, because an unknown key gives GENERAL. The inflate step
        // below therefore always has a layout id to work with.
        FaqTopic faqTopic = findTopic(resolvedContext, topic);

        // Each call inflates and configures a new view tree and does not reuse an earlier one.
        // Click listeners from the topic hook are attached to this new tree only.
        return inflateFAQContentLayout(taltelin, resolvedContext, faqTopic);
    }

    /**
     * 
     * @param resolvedContext the context of the view being populated.
     * @param helpKey the key provided from the help calling intent.
     * @return the header to display in the help menu for this topic.
     */
    public static String findFaqTopicHeader(Context resolvedContext, String helpKey) {

        // The header is the heading prefix string, then one space, then the resolved topic's
        // title. For a prefix P and a key that matches COUPONS, the result is "P " followed by
        // COUPONS' title text.
        StringBuffer buffer = new StringBuffer(resolvedContext.getResources().getString(
                R.string.faq_heading_prefix)).append(" ");

        // The header uses the matched topic's own title rather than helpKey. A key that matches no
        // topic therefore gets GENERAL's title, not the unknown key.
        FaqTopic topic = findTopic(resolvedContext, helpKey);
        String topicHeader =
                resolvedContext.getResources().getString(topic.getTopic(resolvedContext));

        buffer.append(topicHeader);

        return buffer.toString();
    }

    /**
     * @param resolvedContext the context of the view being populated.
     * @param helpKey the topic for which help is being requested, translated by the context of the
     *        calling class
     * @return the enum for the topic, defaulting to the "General" topic
     */
    private static FaqTopic findTopic(Context resolvedContext, String helpKey) {

        // GENERAL is the default. It is returned when nothing matches, including for a null
        // helpKey, because String.equals(null) is false.
        FaqTopic topic = FaqTopic.GENERAL;

        // Walks the constants in declaration order and stops at the first match. If two topic
        // titles translate to the same text, the constant declared earlier wins.
        for (FaqTopic candidate : FaqTopic.values()) {
            // Compares localized text, not constant names. The key must be in the language of
            // resolvedContext's resources, otherwise nothing matches and GENERAL is used.
            String translatedTopic = resolvedContext.getResources().getString(
                    candidate.getTopic(resolvedContext));

            // Exact, case-sensitive equality, so a key that differs only in case or spacing falls
            // back to GENERAL.
            if (translatedTopic.equals(helpKey)) {
                topic = candidate;
                break;
            }
        }

        // Always non-null, either the first matching constant or GENERAL.
        return topic;
    }

    /**
     * Acts as a factory for the individual FAQ UIs associated with each help topic.
     * 
     * @param context
     * @param topic
     * @return The topic view for the given enum.
     */
    private static View inflateFAQContentLayout(TaltelinContext taltelin, Context context,
            FaqTopic topic) {

        // Inflated with a null root, so the view is not attached to any parent here. Layout
        // parameters on the layout's root element are not resolved against a parent until the
        // caller adds the view somewhere.
        View view = LayoutInflater.from(context).inflate(topic.getLayout(context), null);

        // The hook must run after inflation because it finds child views by id in this tree.
        // Topics that do not override it get the default, which does nothing.
        topic.additionalConfiguration(taltelin, context, view);

        return view;
    }

    /**
     * An enum representing the various FAQ topics.
     * 
     */
    protected enum FaqTopic {

        /**
         * The general topic. It replaces the support-phone line, question 1 and answer 4 with
         * bannerized text.
         */
        GENERAL {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_general;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_general;
            }

            @Override
            final void additionalConfiguration(TaltelinContext taltelin, Context context, View view) {

                // Runs the enum's default hook first, so any setup added there also applies to
                // this topic before its own changes.
                super.additionalConfiguration(taltelin, context, view);

                // Add bannerization and linkification to Taltelin Support Phone Number text view.
                TextView faqSupportPhone =
                        (TextView) view.findViewById(R.id.faq_general_contact_support_center);
                // Bannerizes using the TextView's own context, which comes from the context the
                // layout was inflated with, instead of the context parameter used for the other
                // views.
                String stringWithBannerizedSupportText =
                        BannerizeHelper.bannerize(faqSupportPhone.getContext(),
                                R.string.faq_general_answer_1_text_bannerize, taltelin);
                // The text must be set before Linkify, because Linkify scans the current text.
                // Calling setText afterwards would replace the text and drop the phone links.
                faqSupportPhone.setText(stringWithBannerizedSupportText);
                Linkify.addLinks(faqSupportPhone, Linkify.PHONE_NUMBERS);

                taltelin.getBanner();

                // Question 1 and answer 4 get bannerized text only, with no links or click
                // handling.
                TextView faqQuestionOne =
                        (TextView) view.findViewById(R.id.faq_general_question_1);
                String faqQuestionOneText =
                        BannerizeHelper.bannerize(context, R.string.faq_general_question_1_text,
                                taltelin);
                faqQuestionOne.setText(faqQuestionOneText);

                TextView faqAnswerFour = (TextView) view.findViewById(R.id.faq_general_answer_4_id);
                CharSequence faqAnswerFourText =
                        BannerizeHelper.bannerize(context, R.string.faq_general_answer_4_text,
                                taltelin);
                faqAnswerFour.setText(faqAnswerFourText);
            }
        },

        /**
         * The digital coupons topic. It adds tappable and bold phrases, URL links and
         * analytics-tracked navigation to several answers, working on the text already in the
         * layout.
         */
        COUPONS {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_digital_coupons;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_coupons;
            }

            @Override
            final void additionalConfiguration(final TaltelinContext taltelin, final Context context,
                    View view) {
                // The default hook runs first, as in the other overriding topics.
                super.additionalConfiguration(taltelin, context, view);

                // We need to bannerize the urls we are opening
                String digitalCouponFaqUrl =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_digital_coupons_banner_digital_coupons_faq_url, taltelin);
                String digitalCouponPolicyUrl =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_digital_coupons_banner_digital_coupons_policy_url,
                                taltelin);

                // Answer 2 keeps its wording from the layout. The code reads that text back and
                // rebuilds it with styling and tappable phrases.
                TextView questionTwoTextView =
                        (TextView) view.findViewById(R.id.text_view_digital_coupons_answer_2);

                // Maps a phrase to a Typeface style. Here "and" is given Typeface.ITALIC by the
                // helper; the other phrases are handled separately through boldWords.
                Map<String, Integer> typefaceSpans = new HashMap<String, Integer>();
                typefaceSpans.put("and", Typeface.ITALIC);

                // toString() drops any spans, so the helper starts from plain text. Because the
                // text comes from the view, this relies on the view being freshly inflated.
                String answerTwo = questionTwoTextView.getText().toString();
                // The three phrases passed as the bold and tappable words. No URL array is given
                // (null), so taps are reported only through the listener below.
                String[] boldWords = new String[] {
                        CREATE_ACCOUNT_TEXT, LINK_SHOPPERS_CARD_TEXT, CREATE_SHOPPERS_CARD_TEXT
                };
                TextViewHelper.setUrlLinksAndTypefacesInTextView(taltelin, context,
                        questionTwoTextView, null, answerTwo, boldWords, typefaceSpans,
                        new TextViewHelper.TextLinkClickListener() {
                            @Override
                            public void onTextLinkClicked(String clickedPhrase, String urlTapped)
                            {
                                if (CREATE_ACCOUNT_TEXT.equals(clickedPhrase)
                                        || LINK_SHOPPERS_CARD_TEXT
                                        .equals(clickedPhrase)){
                                    // The event records the tapped phrase, the "coupons faq"
                                    // location and the "app:topic:digital-coupons" page name used
                                    // by these coupon taps.
                                    new StartNavigateEvent(taltelin, clickedPhrase, "coupons faq", "app:topic:digital-coupons").post();
                                }
                                // Starts the activity from the context passed into the hook. No
                                // new-task flag is added, so that context must be one that can
                                // start activities directly.
                                Intent myAccountIntent = new Intent(context,
                                        MyAccountFragmentActivity.class);
                                context.startActivity(myAccountIntent);
                            }
                        });

                TextView questionFiveTextView =
                        (TextView) view.findViewById(R.id.text_view_digital_coupons_answer_5);

                // Answer 5 gets one URL and one phrase, so the "Digital Coupon FAQs" words are
                // tied to the bannerized FAQ URL. No typeface map and no listener are given.
                String answerFive = questionFiveTextView.getText().toString();
                String[] boldWordsTwo = new String[] {
                    DIGITAL_COUPON_FAQS_TEXT
                };
                TextViewHelper.setUrlLinksAndTypefacesInTextView(taltelin, context,
                        questionFiveTextView, new String[] {digitalCouponFaqUrl}, answerFive,
                        boldWordsTwo, null, null);

                TextView answerSevenTextView =
                        (TextView) view.findViewById(R.id.text_view_digital_coupons_answer_7);

                // Sets up the customer service phrase with NO_URL as its URL. Navigation for this
                // answer comes from the view-wide click listener set next.
                TextViewHelper.setUrlLinkInTextView(context, answerSevenTextView, NO_URL,
                        answerSevenTextView.getText().toString(), CUSTOMER_SERVICE_CENTER_TEXT, null);

                // The listener is on the whole TextView, so a tap anywhere on answer 7 posts the
                // navigation event and opens customer service, not only a tap on the phrase.
                answerSevenTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        new StartNavigateEvent(taltelin, CUSTOMER_SERVICE_CENTER_TEXT, "coupons faq", "app:topic:digital-coupons").post();
                        // The intent comes from the activity's own builder, with null as its
                        // second argument and an AnalyticsEventInfo labelled "FAQS" with 0.
                        Intent customerServiceIntent =
                                CustomerServiceFragmentActivity
                                        .buildCustomerServiceFragmentActivityIntent(context, null,
                                                new AnalyticsEventInfo("FAQS", 0));
                        context.startActivity(customerServiceIntent);
                    }
                });

                // The view with id text_view_digital_coupons_question_10 holds two links. Its
                // layout text is read back just like answers 2 and 5.
                TextView answerTenTextView =
                        (TextView) view.findViewById(R.id.text_view_digital_coupons_question_10);

                // The two URLs and two phrases are listed in matching order: FAQ URL with "Digital
                // Coupon FAQs", policy URL with "coupon terms and conditions". Reordering one
                // array without the other changes which phrase gets which URL.
                TextViewHelper.setUrlLinksAndTypefacesInTextView(taltelin, context,
                        answerTenTextView,
                        new String[] {digitalCouponFaqUrl, digitalCouponPolicyUrl},
                        answerTenTextView.getText().toString(), new String[]
                                {DIGITAL_COUPON_FAQS_TEXT, COUPON_TERMS_AND_CONDITIONS_TEXT},
                        null, null);

            }

        },

        /**
         * Search, stores and weekly ad do not override the hook, so their layouts are shown
         * exactly as inflated.
         */
        SEARCH {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_search;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_search;
            }
        },

        /**
         * Uses the default no-op hook, so the store locator FAQ layout is shown unchanged.
         */
        STORES {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_store_locator;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_stores;
            }
        },

        /**
         * Uses the default no-op hook, so the weekly ad FAQ layout is shown unchanged.
         */
        WEEKLY_AD {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_weeklyads;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_weekly_ad;
            }
        },

        /**
         * Overrides the hook with an empty body that does not call super. Setup added later to the
         * default hook would not reach this topic.
         */
        YELLOWTAG {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_yellowtag;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_yellowtag;
            }

            @Override
            final void additionalConfiguration(TaltelinContext taltelin, Context context, View view) {

            }
        },

        /**
         * The rewards topic. It bannerizes question 1, answer 2 and the support-phone line, and
         * makes the phone number in that line tappable.
         */
        REWARDS {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_loyalty_rewards;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_rewards;
            }

            @Override
            final void additionalConfiguration(TaltelinContext taltelin, Context context, View view) {

                super.additionalConfiguration(taltelin, context, view);

                taltelin.getBanner();

                // Question 1 and answer 2 get bannerized resource text. The layout's own text for
                // them is replaced.
                TextView faqQuestionOne =
                        (TextView) view.findViewById(R.id.faq_loyalty_rewards_question_1_id);
                String faqQuestionOneText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_loyalty_rewards_question_1_text, taltelin);
                faqQuestionOne.setText(faqQuestionOneText);

                TextView faqAnswerOneTwo =
                        (TextView) view.findViewById(R.id.faq_loyalty_rewards_answer_2_id);
                CharSequence faqAnswerTwoText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_loyalty_rewards_answer_2_text, taltelin);
                faqAnswerOneTwo.setText(faqAnswerTwoText);

                // The support-phone line follows the same order as in GENERAL: bannerized text
                // first, then Linkify on that final text.
                TextView faqSupportPhoneTextView =
                        (TextView) view.findViewById(R.id.faq_loyalty_contact_support_center);

                String faqSupportPhoneText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_loyalty_rewards_answer_1_text_bannerize, taltelin);
                faqSupportPhoneTextView.setText(faqSupportPhoneText);
                Linkify.addLinks(faqSupportPhoneTextView, Linkify.PHONE_NUMBERS);
            }
        },

        /**
         * The shopping list topic. It bannerizes several questions and answers, links the phone
         * number in answer 9, and reveals extra question groups depending on two bootstrap feature
         * flags.
         */
        SHOPPING_LIST {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_shopping_lists;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_lists;
            }

            @Override
            final void additionalConfiguration(TaltelinContext taltelin, Context context, View view) {
                super.additionalConfiguration(taltelin, context, view);

                taltelin.getBanner();

                // Question 8 and answers 8 and 9 are bannerized in every case. Only answer 9 is
                // then passed to Linkify for phone numbers.
                TextView faqQuestionEight =
                        (TextView) view.findViewById(R.id.faq_shopping_lists_question_8_id);
                CharSequence faqQuestionEightText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_shopping_lists_question_8_text, taltelin);
                faqQuestionEight.setText(faqQuestionEightText);

                TextView faqAnswerEight =
                        (TextView) view.findViewById(R.id.faq_shopping_lists_answer_8_id);
                CharSequence faqAnswerEightText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_shopping_lists_answer_8_text, taltelin);
                faqAnswerEight.setText(faqAnswerEightText);

                TextView faqAnswerNine =
                        (TextView) view.findViewById(R.id.faq_shopping_lists_answer_9_id);
                CharSequence faqAnswerNineText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_shopping_lists_answer_9_text_bannerize, taltelin);
                faqAnswerNine.setText(faqAnswerNineText);
                Linkify.addLinks(faqAnswerNine, Linkify.PHONE_NUMBERS);

                // When AISLE_LOCATIONS_FEATURE_ID is on, add new FAQs to existing FAQ set.
                if (ConfigurationClient.isBootstrapFeatureEnabled(taltelin,
                        BootstrapFeatureWrapper.BootstrapFeature.AISLE_LOCATIONS_FEATURE_ID)) {
                    // Runs only when the aisle-locations bootstrap feature is enabled. It sets
                    // questions and answers 10 to 12 to VISIBLE; otherwise they keep the
                    // visibility set in the layout, because nothing here hides them.
                    TextView newQuestionTen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_10_id);
                    newQuestionTen.setVisibility(View.VISIBLE);

                    TextView newQuestionEleven =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_11_id);
                    newQuestionEleven.setVisibility(View.VISIBLE);

                    TextView newQuestionTwelve =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_12_id);
                    newQuestionTwelve.setVisibility(View.VISIBLE);

                    TextView newAnswerTen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_10_id);
                    newAnswerTen.setVisibility(View.VISIBLE);

                    TextView newAnswerEleven =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_11_id);
                    newAnswerEleven.setVisibility(View.VISIBLE);

                    TextView newAnswerTwelve =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_12_id);
                    newAnswerTwelve.setVisibility(View.VISIBLE);
                }

                // Question 14 and answer 15 are bannerized before the scan-to-list check. Their
                // text is ready whether or not that block later makes them visible.
                TextView faqQuestionFourteen =
                        (TextView) view.findViewById(R.id.faq_shopping_lists_question_14_id);
                CharSequence faqQuestionFourteenText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_shopping_lists_question_14_text, taltelin);
                faqQuestionFourteen.setText(faqQuestionFourteenText);

                TextView faqAnswerFifteen =
                        (TextView) view.findViewById(R.id.faq_shopping_lists_answer_15_id);
                CharSequence faqAnswerFifteenText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_shopping_lists_answer_15_text, taltelin);
                faqAnswerFifteen.setText(faqAnswerFifteenText);

                // When SCAN_TO_LIST_FEATURE_ID is on, add new FAQs to existing FAQ set.
                if (ConfigurationClient.isBootstrapFeatureEnabled(taltelin,
                        BootstrapFeatureWrapper.BootstrapFeature.SCAN_TO_LIST_FEATURE_ID)) {
                    // add new questions to the FAQ
                    TextView newQuestionThirteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_13_id);
                    // Runs only when the scan-to-list bootstrap feature is enabled, revealing
                    // questions and answers 13 to 16. Question 14 and answer 15 are found again by
                    // the same ids, so these are the same views whose text was just set.
                    newQuestionThirteen.setVisibility(View.VISIBLE);

                    TextView newQuestionFourteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_14_id);
                    newQuestionFourteen.setVisibility(View.VISIBLE);

                    TextView newQuestionFifteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_15_id);
                    newQuestionFifteen.setVisibility(View.VISIBLE);

                    TextView newQuestionSixteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_question_16_id);
                    newQuestionSixteen.setVisibility(View.VISIBLE);

                    TextView newAnswerThirteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_13_id);
                    newAnswerThirteen.setVisibility(View.VISIBLE);

                    TextView newAnswerFourteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_14_id);
                    newAnswerFourteen.setVisibility(View.VISIBLE);

                    TextView newAnswerFifteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_15_id);
                    newAnswerFifteen.setVisibility(View.VISIBLE);

                    TextView newAnswerSixteen =
                            (TextView) view.findViewById(R.id.faq_shopping_lists_answer_16_id);
                    newAnswerSixteen.setVisibility(View.VISIBLE);
                }

            }
        },
        /**
         * The registration topic. It bannerizes questions 1, 2 and 5 and answers 1, 2, 4 and 5,
         * and makes phone numbers tappable in answers 2 and 4.
         */
        REGISTRATION {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_registration;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_registration;
            }

            @Override
            final void additionalConfiguration(TaltelinContext taltelin, Context context, View view) {
                super.additionalConfiguration(taltelin, context, view);

                taltelin.getBanner();

                // Question 1 and answer 1 receive bannerized text with no linking.
                TextView faqQuestionOne =
                        (TextView) view.findViewById(R.id.faq_registration_question_1_id);
                String faqQuestionOneText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_registration_question_1_text, taltelin);
                faqQuestionOne.setText(faqQuestionOneText);

                TextView faqAnswerOne =
                        (TextView) view.findViewById(R.id.faq_registration_answer_1_id);
                CharSequence faqAnswerOneText =
                        BannerizeHelper.bannerize(context, R.string.faq_registration_answer_1_text,
                                taltelin);
                faqAnswerOne.setText(faqAnswerOneText);

                TextView faqQuestionTwo =
                        (TextView) view.findViewById(R.id.faq_registration_question_2_id);
                String faqQuestionTwoText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_registration_question_2_text, taltelin);
                faqQuestionTwo.setText(faqQuestionTwoText);

                // For answers 2 and 4, the bannerized text is set first and Linkify runs second,
                // so the phone spans survive.
                TextView faqAnswerTwo =
                        (TextView) view.findViewById(R.id.faq_registration_answer_2_id);
                CharSequence faqAnswerTwoText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_registration_answer_2_text_bannerize, taltelin);
                faqAnswerTwo.setText(faqAnswerTwoText);
                Linkify.addLinks(faqAnswerTwo, Linkify.PHONE_NUMBERS);

                TextView faqAnswerFour =
                        (TextView) view.findViewById(R.id.faq_registration_answer_4_id);
                CharSequence faqAnswerFourText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_registration_answer_4_text_bannerize, taltelin);
                faqAnswerFour.setText(faqAnswerFourText);
                Linkify.addLinks(faqAnswerFour, Linkify.PHONE_NUMBERS);

                // Question 5 and answer 5 are plain bannerized text. Nothing after them in this
                // hook changes the view.
                TextView faqQuestionFive =
                        (TextView) view.findViewById(R.id.faq_registration_question_5_id);
                String faqQuestionFiveText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_registration_question_5_text, taltelin);
                faqQuestionFive.setText(faqQuestionFiveText);

                TextView faqAnswerFive =
                        (TextView) view.findViewById(R.id.faq_registration_answer_5_id);
                CharSequence faqAnswerFiveText =
                        BannerizeHelper.bannerize(context, R.string.faq_registration_answer_5_text,
                                taltelin);
                faqAnswerFive.setText(faqAnswerFiveText);
            }

        },

        /**
         * The pickup topic. It links the privacy policy, phone numbers, a coupons shortcut and My
         * Purchases, and reveals Google Pay questions 30 to 33 when that feature toggle is on.
         */
        CLICKLIST_PICKUP {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_clicklist_pickup;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_clicklist_pickup;
            }

            @Override
            final void additionalConfiguration(final TaltelinContext taltelin, final Context context, View view) {
                super.additionalConfiguration(taltelin, context, view);

                // The banner is kept because its privacy policy URL links from answer 6.
                TaltelinBanner banner = taltelin.getBanner();
                // The bannerized order-history URL is used only in the branch where native My
                // Purchases is disabled.
                String myPurchasesUrl = BannerizeHelper.bannerize(context, R.string.url_order_history, taltelin);

                // Answer 6 keeps its layout text; the replacement-text string names the words to
                // link to the banner's privacy policy URL.
                TextView question6TextView =
                        (TextView) view.findViewById(R.id.faq_clicklist_pickup_answer_6_id);
                TextViewHelper.setUrlLinkInTextView(context, question6TextView,
                        banner.getPrivacyPolicyUrl(), question6TextView.getText().toString(),
                        context.getString(R.string.faq_clicklist_pickup_taltelin_privacy_policy_replacement_text),
                        null);

                TextView question13TextView =
                        (TextView) view.findViewById(R.id.faq_clicklist_pickup_answer_13_id);
                // Linkify works on the layout's text for answer 13, because this answer's text is
                // not replaced.
                Linkify.addLinks(question13TextView, Linkify.PHONE_NUMBERS);
                
                // Opens the coupons tab. It is given to createThemedTappableTextView for answer 15
                // together with a full-text resource and a link-text resource.
                View.OnClickListener couponsClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent couponsIntent =new Intent(context, CouponsTabActivity.class);
                        context.startActivity(couponsIntent);
                    }
                };
                TextViewHelper.createThemedTappableTextView(
                        (TextView) view.findViewById(R.id.faq_clicklist_pickup_answer_15_id),
                        R.string.faq_clicklist_pickup_answer_15,
                        R.string.faq_clicklist_pickup_coupons_link_text,
                        couponsClickListener);

                // Answer 24 only needs its phone numbers made tappable, so it is never held in a
                // local variable.
                Linkify.addLinks((TextView) view.findViewById(R.id.faq_clicklist_pickup_answer_24_id),
                        Linkify.PHONE_NUMBERS);

                // Answers 25, 27 and 29 are looked up before the feature check because both
                // branches below configure them.
                TextView question25TextView =
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_pickup_answer_25_id);
                TextView question27TextView =
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_pickup_answer_27_id);
                TextView question29TextView = 
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_pickup_answer_29_id);
                
                // The Google Pay views are looked up every time but are changed only when the
                // Google Pay toggle is enabled.
                TextView questionGoogleZero = (TextView) view.findViewById(
                		R.id.faq_clicklist_pickup_question_30_id);
                TextView questionGoogleOne = (TextView) view.findViewById(
                		R.id.faq_clicklist_pickup_question_31_id);
                TextView questionGoogleTwo = (TextView) view.findViewById(
                		R.id.faq_clicklist_pickup_question_32_id);
                TextView questionGoogleThree =
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_pickup_question_33_id);
                TextView answerGoogleZero = (TextView) view.findViewById(
                		R.id.faq_clicklist_pickup_answer_30_id);
                TextView answerGoogleOne = (TextView) view.findViewById(
                		R.id.faq_clicklist_pickup_answer_31_id);
                TextView answerGoogleTwo = (TextView) view.findViewById(
                		R.id.faq_clicklist_pickup_answer_32_id);
                TextView answerGoogleThree =
                        (TextView) view.findViewById(R.id.faq_clicklist_pickup_answer_33_id);
                
                // Checks MY_PURCHASES_NATIVE again at tap time. It is attached only when that flag
                // was on during setup, so if the flag turns off between setup and a tap, the tap
                // does nothing.
                View.OnClickListener myPurchasesClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelin,
                                BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE)) {
                            // Open the my purchases native screen.
                            Intent newNativeMyPurchasesIntent =
                                    new Intent(context, PurchaseHistoryTabbedActivity.class);
                            context.startActivity(newNativeMyPurchasesIntent);
                        }
                    }
                };
                // The native-or-web choice is made once, when the view is configured, and later
                // flag changes do not switch it.
                if (ConfigurationClient.isBootstrapFeatureEnabled(taltelin,
                        BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE)) {
                    // All three answers use the same link-text resource and the same listener, so
                    // each tapped phrase opens the native purchase history screen.
                    TextViewHelper.createThemedTappableTextView(
                            question25TextView,
                            R.string.faq_clicklist_pickup_answer_25,
                            R.string.faq_clicklist_pickup_my_purchases_link_text,
                            myPurchasesClickListener);
                    TextViewHelper.createThemedTappableTextView(
                            question27TextView,
                            R.string.faq_clicklist_pickup_answer_27,
                            R.string.faq_clicklist_pickup_my_purchases_link_text,
                            myPurchasesClickListener);
                    TextViewHelper.createThemedTappableTextView(
                            question29TextView,
                            R.string.faq_clicklist_pickup_answer_29,
                            R.string.faq_clicklist_pickup_my_purchases_link_text,
                            myPurchasesClickListener);

                    // Linkify phone numbers in answer 25.
                    Linkify.addLinks(question25TextView, Linkify.PHONE_NUMBERS);
                } else {
                    // Web fallback: the My Purchases phrase links to the bannerized order-history
                    // URL, and the full text comes from resources rather than the view. The last
                    // argument carries the support phone number for answer 25 only; answers 27 and
                    // 29 pass null.
                    TextViewHelper.setUrlLinkInTextView(context, question25TextView,
                            myPurchasesUrl, context.getText(R.string.faq_clicklist_pickup_answer_25)
                                    .toString(),
                            context.getText(R.string.faq_clicklist_pickup_my_purchases_link_text)
                                    .toString(),
                            context.getText(R.string.faq_support_phone_number).toString());

                    TextViewHelper.setUrlLinkInTextView(context, question27TextView,
                            myPurchasesUrl, context.getText(R.string.faq_clicklist_pickup_answer_27)
                                    .toString(),
                            context.getText(R.string.faq_clicklist_pickup_my_purchases_link_text)
                                    .toString(),
                            null);

                    TextViewHelper.setUrlLinkInTextView(context, question29TextView,
                            myPurchasesUrl, context.getText(R.string.faq_clicklist_pickup_answer_29)
                                    .toString(),
                            context.getText(R.string.faq_clicklist_pickup_my_purchases_link_text)
                                    .toString(),
                            null);

                }
                
                // The Google Pay questions are only shown when the toggle is on.
                if (ConfigurationClient.isFeatureToggleEnabled(taltelin,
								FeatureSet.FeatureToggle.FEATURE_TOGGLE_GOOGLE_PAY)) {
                	// TextView.VISIBLE is the constant inherited from View, the same value the
                	// delivery topic uses through View.VISIBLE.
                	questionGoogleZero.setVisibility(TextView.VISIBLE);
                	answerGoogleZero.setVisibility(TextView.VISIBLE);
                	questionGoogleOne.setVisibility(TextView.VISIBLE);
                	answerGoogleOne.setVisibility(TextView.VISIBLE);
                    questionGoogleTwo.setVisibility(TextView.VISIBLE);
                    answerGoogleTwo.setVisibility(TextView.VISIBLE);
                    questionGoogleThree.setVisibility(TextView.VISIBLE);
                    answerGoogleThree.setVisibility(TextView.VISIBLE);
 
                    // Links the Google Pay support text in answer 33 to the support-link URL
                    // resource. This happens only inside the toggle check, so it is done only
                    // while the answer is shown.
                    TextViewHelper.setUrlLinkInTextView(context, answerGoogleThree,
                            context.getText(R.string.faq_google_pay_support_link).toString(),
                            context.getText(R.string.faq_clicklist_pickup_answer_33).toString(),
                            context.getText(R.string.faq_google_pay_support_link_text).toString(),
                            null);
                }
            }
        },

        /**
         * The delivery topic mirrors pickup with different numbers: privacy link in answer 6,
         * phones in 12, coupons in 13, My Purchases in 22, 24 and 26, and Google Pay questions 27
         * to 30.
         */
        CLICKLIST_DELIVERY {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_clicklist_delivery;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_clicklist_delivery;
            }

            @Override
            final void additionalConfiguration(final TaltelinContext taltelin, final Context context, View view) {
                super.additionalConfiguration(taltelin, context, view);

                // The banner provides the privacy policy URL for answer 6. The order-history URL
                // below is used only by the web branch.
                TaltelinBanner banner = taltelin.getBanner();
                String myPurchasesUrl = BannerizeHelper.bannerize(context, R.string.url_order_history, taltelin);

                TextView question6TextView =
                        (TextView) view.findViewById(R.id.faq_clicklist_delivery_answer_6_id);
                TextViewHelper.setUrlLinkInTextView(context, question6TextView,
                        banner.getPrivacyPolicyUrl(), question6TextView.getText().toString(),
                        context.getString(R.string.faq_clicklist_delivery_taltelin_privacy_policy_replacement_text),
                        null);

                // Linkify runs on answer 12's layout text, since this answer's text is not
                // replaced.
                TextView question12TextView =
                        (TextView) view.findViewById(R.id.faq_clicklist_delivery_answer_12_id);
                Linkify.addLinks(question12TextView, Linkify.PHONE_NUMBERS);
                // Same behaviour as pickup's coupons listener. It opens the coupons tab from the
                // tappable phrase in answer 13.
                View.OnClickListener couponsClickListener = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Intent couponsIntent =new Intent(context, CouponsTabActivity.class);
                        context.startActivity(couponsIntent);
                    }
                };

                TextViewHelper.createThemedTappableTextView(
                        (TextView) view.findViewById(R.id.faq_clicklist_delivery_answer_13_id),
                        R.string.faq_clicklist_delivery_answer_13,
                        R.string.faq_clicklist_delivery_coupons_link_text,
                        couponsClickListener);

                // Answers 22, 24 and 26 are looked up once for use in both branches.
                TextView question22TextView =
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_delivery_answer_22_id);
                TextView question24TextView =
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_delivery_answer_24_id);
                TextView question26TextView =
                        (TextView) view
                                .findViewById(R.id.faq_clicklist_delivery_answer_26_id);
                
                // Google Pay views are found every time but touched only when the Google Pay
                // toggle is on.
                TextView questionGoogleZero = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_question_27_id );
                TextView answerGoogleZero = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_answer_27_id);
                TextView questionGoogleOne = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_question_28_id );
                TextView answerGoogleOne = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_answer_28_id);
                TextView questionGoogleTwo = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_question_29_id );
                TextView answerGoogleTwo = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_answer_29_id);
                TextView questionGoogleThree = (TextView) view.findViewById(
                		R.id.faq_clicklist_delivery_question_30_id );
                TextView answerGoogleThree =
                        (TextView) view.findViewById(R.id.faq_clicklist_delivery_answer_30_id);
                
                // Checks the native My Purchases flag again at tap time, so a tap does nothing if
                // the flag turned off after setup.
                View.OnClickListener myPurchasesClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ConfigurationClient.isBootstrapFeatureEnabled(taltelin,
                                BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE)) {
                            // Open the my purchases native screen.
                            Intent newNativeMyPurchasesIntent =
                                    new Intent(context, PurchaseHistoryTabbedActivity.class);
                            context.startActivity(newNativeMyPurchasesIntent);
                        }
                    }
                };
                // The branch is chosen once, at setup. In the native branch, answer 22 also gets
                // its phone numbers linked after the tappable phrase is applied.
                if (ConfigurationClient.isBootstrapFeatureEnabled(taltelin,
                        BootstrapFeatureWrapper.BootstrapFeature.MY_PURCHASES_NATIVE)) {
                    TextViewHelper.createThemedTappableTextView(
                            question22TextView,
                            R.string.faq_clicklist_delivery_answer_22,
                            R.string.faq_clicklist_delivery_my_purchases_link_text,
                            myPurchasesClickListener);
                    TextViewHelper.createThemedTappableTextView(
                            question24TextView,
                            R.string.faq_clicklist_delivery_answer_24,
                            R.string.faq_clicklist_delivery_my_purchases_link_text,
                            myPurchasesClickListener);
                    TextViewHelper.createThemedTappableTextView(
                            question26TextView,
                            R.string.faq_clicklist_delivery_answer_26,
                            R.string.faq_clicklist_delivery_my_purchases_link_text,
                            myPurchasesClickListener);

                    // Linkify phone numbers in answer 22.
                    Linkify.addLinks(question22TextView, Linkify.PHONE_NUMBERS);
                } else {
                    // Web fallback: the full text comes from resources and the phrase links to the
                    // order-history URL. Only answer 22 passes the support phone number; answers
                    // 24 and 26 pass null.
                    TextViewHelper.setUrlLinkInTextView(context, question22TextView, myPurchasesUrl,
                            context.getText(R.string.faq_clicklist_delivery_answer_22).toString(),
                            context.getText(R.string.faq_clicklist_delivery_my_purchases_link_text)
                                    .toString(),
                            context.getText(R.string.faq_support_phone_number).toString());

                    TextViewHelper.setUrlLinkInTextView(context, question24TextView, myPurchasesUrl,
                            context.getText(R.string.faq_clicklist_delivery_answer_24).toString(),
                            context.getText(R.string.faq_clicklist_delivery_my_purchases_link_text)
                                    .toString(),
                            null);

                    TextViewHelper.setUrlLinkInTextView(context, question26TextView, myPurchasesUrl,
                            context.getText(R.string.faq_clicklist_delivery_answer_26).toString(),
                            context.getText(R.string.faq_clicklist_delivery_my_purchases_link_text)
                                    .toString(),
                            null);

                }
                // The Google Pay questions are only shown when the toggle is on.
                if (ConfigurationClient.isFeatureToggleEnabled(taltelin,
						FeatureSet.FeatureToggle.FEATURE_TOGGLE_GOOGLE_PAY)) {
                	// Reveals the four Google Pay question and answer pairs, which the layout
                	// otherwise leaves as it defines them.
                	questionGoogleZero.setVisibility(View.VISIBLE);
                	answerGoogleZero.setVisibility(View.VISIBLE);
                	questionGoogleOne.setVisibility(View.VISIBLE);
                	answerGoogleOne.setVisibility(View.VISIBLE);
                    questionGoogleTwo.setVisibility(View.VISIBLE);
                    answerGoogleTwo.setVisibility(View.VISIBLE);
                    questionGoogleThree.setVisibility(View.VISIBLE);
                    answerGoogleThree.setVisibility(View.VISIBLE);
                    // The full text for answer 30 comes from the faq_clicklist_pickup_answer_33
                    // string, so editing that resource changes both the pickup and delivery
                    // screens.
                    TextViewHelper.setUrlLinkInTextView(context, answerGoogleThree,
                            context.getText(R.string.faq_google_pay_support_link).toString(),
                            context.getText(R.string.faq_clicklist_pickup_answer_33).toString(),
                            context.getText(R.string.faq_google_pay_support_link_text).toString(),
                            null);
                }
            }

        },
        /**
         * The pharmacy topic. It bannerizes many answers, links phrases to general pharmacy or
         * my-prescriptions URLs, and posts an ExternalLinkEvent when the linked answers are
         * tapped.
         */
        PHARMACY {
            @Override
            final int getLayout(Context context) {
                return R.layout.app_faq_pharmacy;
            }

            @Override
            final int getTopic(Context context) {
                return R.string.faq_topic_pharmacy;
            }

            @Override
            final void additionalConfiguration(final TaltelinContext taltelin, final Context context, View view) {

                super.additionalConfiguration(taltelin, context, view);

                taltelin.getBanner();

                // Populate the faq views with the corresponding text
                // Set the links and bold urls where necessary
                // We need to bannerize the URLs
                
                String pharmacy_faq_url_banner = BannerizeHelper.bannerize(context,
						R.string.faq_pharmacy_url_banner, taltelin);
				// Besides the two bannerized URLs, two "replace" strings are bannerized. They are
				// passed in the phrase position when the links are set up, so they name the words
				// that become links.
				String pharmacy_faq_url_banner_myprescriptions = BannerizeHelper.bannerize(
						context, R.string.faq_pharmacy_url_banner_myprescriptions, taltelin);
				String pharmacy_faq_url_banner_replace = BannerizeHelper.bannerize(context,
						R.string.faq_pharmacy_url_banner_replace, taltelin);
				String pharmacy_faq_url_banner_myprescriptions_replace = BannerizeHelper
						.bannerize(context,
								R.string.faq_pharmacy_url_banner_myprescriptions_replace,
								taltelin);

                // Question 1
                TextView faqAnswerOne =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_1_text_id);
                // Answer 1 is bannerized first and then gets two links. The URL array and phrase
                // array are listed in matching order, general URL first and my-prescriptions URL
                // second.
                String faqAnswerOneText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_1_text,
                                taltelin);

				TextViewHelper
						.setUrlLinksAndTypefacesInTextView(
								taltelin,
								context,
								faqAnswerOne,
								new String[] { pharmacy_faq_url_banner,
										pharmacy_faq_url_banner_myprescriptions },
								faqAnswerOneText,
								new String[] { pharmacy_faq_url_banner_replace,
										pharmacy_faq_url_banner_myprescriptions_replace},
								null, null);

                // Question 2
                TextView faqQuestionTwo =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_2_text_id);
                // Answer 2 only needs bannerized text; answers 3 and 4 keep the layout text
                // untouched.
                String faqQuestionTwoText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_2_text,
                                taltelin);
                faqQuestionTwo.setText(faqQuestionTwoText);

                // Question 3 and Question 4
                // Nothing to update, same as plain answer text

                // Question 5
                TextView faqQuestionFive =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_5_text_id);
                // Answer 5 links its general-pharmacy phrase to the general pharmacy URL, using
                // the same pair as the first entry for answer 1.
                String faqQuestionFiveText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_5_text,
                                taltelin);
                TextViewHelper
                        .setUrlLinkInTextView(context, faqQuestionFive, pharmacy_faq_url_banner,
                                faqQuestionFiveText, pharmacy_faq_url_banner_replace, null);

                // Answer 13
                TextView faqAnswerThirteen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_13_text_id);
                // Answers 13 and 14 and question 14 get bannerized text only, with no links or
                // listeners.
                CharSequence faqAnswerThirteenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_13_text,
                                taltelin);
                faqAnswerThirteen.setText(faqAnswerThirteenText);

                // Question 14
                TextView faqQuestionFourteen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_question_14_text_id);
                CharSequence faqQuestionFourteenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_question_14_text,
                                taltelin);
                faqQuestionFourteen.setText(faqQuestionFourteenText);

                // Answer 14
                TextView faqAnswerFourteen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_14_text_id);
                CharSequence faqAnswerFourteenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_14_text,
                                taltelin);
                faqAnswerFourteen.setText(faqAnswerFourteenText);

                // Answers 16 - 20 link their "tap here" text to my prescriptions
                // Answer 16
                TextView faqAnswerSixteen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_16_text_id);
                // Each of answers 16 to 20 follows the same steps: bannerize the text, link "tap
                // here" to the my-prescriptions URL, then attach a view-wide listener that posts
                // an ExternalLinkEvent.
                String faqAnswerSixteenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_16_text,
                                taltelin);
                TextViewHelper.setUrlLinkInTextView(context, faqAnswerSixteen,
                        pharmacy_faq_url_banner_myprescriptions, faqAnswerSixteenText, TAP_HERE_TEXT,
                        null);
                // The listener only posts the analytics event with the my-prescriptions URL; it
                // does not open anything itself. Because it is set on the whole view, a tap
                // anywhere on the answer posts the event.
                View.OnClickListener answerSixteenOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The event pairs an AnalyticsEventInfo labelled "home" with 0 and the
                        // bannerized my-prescriptions URL. Answers 16 to 20 all post the same
                        // values.
                        new ExternalLinkEvent(new AnalyticsEventInfo("home", 0),
                                pharmacy_faq_url_banner_myprescriptions).post();
                    }
                };
                faqAnswerSixteen.setOnClickListener(answerSixteenOnClickListener);

                // Answer 17
                TextView faqAnswerSeventeen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_17_text_id);
                // Answer 17 repeats answer 16's steps with its own text and a separate listener
                // that posts identical event data.
                String faqAnswerSeventeenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_17_text,
                                taltelin);
                TextViewHelper.setUrlLinkInTextView(context, faqAnswerSeventeen,
                        pharmacy_faq_url_banner_myprescriptions, faqAnswerSeventeenText,
                        TAP_HERE_TEXT, null);
                View.OnClickListener answerSeventeenOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ExternalLinkEvent(new AnalyticsEventInfo("home", 0),
                                pharmacy_faq_url_banner_myprescriptions).post();
                    }
                };
                faqAnswerSeventeen.setOnClickListener(answerSeventeenOnClickListener);

                // Answer 18
                TextView faqAnswerEighteen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_18_text_id);
                // Answer 18 repeats the same pattern: a "tap here" link to my-prescriptions plus a
                // listener that posts the same event.
                String faqAnswerEighteenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_18_text,
                                taltelin);
                TextViewHelper.setUrlLinkInTextView(context, faqAnswerEighteen,
                        pharmacy_faq_url_banner_myprescriptions, faqAnswerEighteenText,
                        TAP_HERE_TEXT, null);
                View.OnClickListener answerEighteenOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ExternalLinkEvent(new AnalyticsEventInfo("home", 0),
                                pharmacy_faq_url_banner_myprescriptions).post();
                    }
                };
                faqAnswerEighteen.setOnClickListener(answerEighteenOnClickListener);

                // Answer 19
                TextView faqAnswerNineteen =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_19_text_id);
                String faqAnswerNineteenText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_19_text,
                                taltelin);
                // Answer 19 gets the same "tap here" link to the my-prescriptions URL as answers
                // 16 to 18.
                TextViewHelper.setUrlLinkInTextView(context, faqAnswerNineteen,
                        pharmacy_faq_url_banner_myprescriptions, faqAnswerNineteenText, TAP_HERE_TEXT,
                        null);

                // Reuses answer 16's listener. That works because every answer in this group posts
                // the same event with the same URL.
                faqAnswerNineteen.setOnClickListener(answerSixteenOnClickListener);
                // Answer 20
                TextView faqAnswerTwenty =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_20_text_id);
                String faqAnswerTwentyText =
                        BannerizeHelper.bannerize(context, R.string.faq_pharmacy_answer_20_text,
                                taltelin);
                // Answer 20 links "tap here" to my-prescriptions, then gets its own listener
                // posting the same event data.
                TextViewHelper.setUrlLinkInTextView(context, faqAnswerTwenty,
                        pharmacy_faq_url_banner_myprescriptions, faqAnswerTwentyText, TAP_HERE_TEXT,
                        null);
                View.OnClickListener answerTwentyOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ExternalLinkEvent(new AnalyticsEventInfo("home", 0),
                                pharmacy_faq_url_banner_myprescriptions).post();
                    }
                };
                faqAnswerTwenty.setOnClickListener(answerTwentyOnClickListener);

                // Answer 21 bannerized and linkified
                TextView faqAnswerTwentyOne =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_21_text_id);
                // Answer 21 follows the bannerize-then-Linkify order, so its phone numbers become
                // tappable in the final text.
                CharSequence faqAnswerTwentyOneText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_pharmacy_answer_21_text_bannerize, taltelin);
                faqAnswerTwentyOne.setText(faqAnswerTwentyOneText);
                Linkify.addLinks(faqAnswerTwentyOne, Linkify.PHONE_NUMBERS);

                // Answer 22
                TextView faqAnswerTwentyTwo =
                        (TextView) view.findViewById(R.id.faq_pharmacy_answer_22_text_id);
                // Answer 22 links "tap here" to the general pharmacy URL rather than
                // my-prescriptions. The banner's pharmacy support phone is passed as the last
                // argument to setUrlLinkInTextView.
                String faqAnswerTwentyTwoText =
                        BannerizeHelper.bannerize(context,
                                R.string.faq_pharmacy_answer_22_text_bannerize, taltelin);
                TextViewHelper.setUrlLinkInTextView(context, faqAnswerTwentyTwo, pharmacy_faq_url_banner,
                        faqAnswerTwentyTwoText, TAP_HERE_TEXT, taltelin.getBanner().getPharmacySupportPhone());

                // Unlike answers 16 to 20, this listener posts the ExternalLinkEvent with the
                // general pharmacy URL, matching the URL linked in answer 22.
                View.OnClickListener answerTwentyTwoOnClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ExternalLinkEvent(new AnalyticsEventInfo("home", 0), pharmacy_faq_url_banner)
                                .post();
                    }
                };
                // Set on the whole answer view, so a tap anywhere on answer 22 posts the event.
                faqAnswerTwentyTwo.setOnClickListener(answerTwentyTwoOnClickListener);

            }
        };

        /**
         * Default implementation of this method is to have no additional changes to the UI.
         * 
         * @param context
         * @param view
         */
        void additionalConfiguration(TaltelinContext taltelin, Context context, View view) {

        }

        /**
         * @param context the Context
         * @return the FAQ content layout for this topic.
         */
        abstract int getLayout(Context context);

        /**
         * @param context The Context
         * @return this enum's topic's string resource.
         */
        abstract int getTopic(Context context);
    }
}
