/*
 * Shows the full receipt for one charging session, identified by a session id passed in the
 * launching intent. onCreate reads the intent extras, wires the click handlers and registers
 * LiveData observers on two activity-scoped view models, and only then asks
 * ChargingActivityViewModel to fetch the session. The observers switch the screen between
 * progress, error panel and content. When an item with a non-empty session id arrives it is stored
 * in a field, and setData fills every label from it. The same stored item feeds the
 * emailed-receipt request, the dynamic-pricing bottom sheet and, for completed sessions, an
 * optional Play in-app review request.
 */
package com.callanor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.callanor.adapter.DynamicPriceBreakupAdapter;
import com.callanor.databinding.ActivityChargingInfoBinding;
import com.callanor.databinding.LayoutBottomSheetRecyclerViewBinding;
import com.callanor.model.ChargingActivity;
import com.callanor.model.ErrorIdentifier;
import com.callanor.model.Station;
import com.callanor.model.User;
import com.callanor.utils.AppKeyValue;
import com.callanor.utils.AppLogger;
import com.callanor.utils.Connectivity;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.ChargingActivityViewModel;
import com.callanor.viewmodel.CommonViewModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Screen state lives in the view models and in the chargingActivity field, which setData, the
 * receipt button and the cost-breakup sheet all read once it is set.
 */
public class ChargingActivityInfoActivity extends AppCompatActivity {


    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity.
     * commonViewModel is handed to the fetch and receipt calls and also carries the close-activity
     * signal observed in onCreate.
     */
    private ChargingActivityViewModel chargingActivityViewModel;
    private CommonViewModel commonViewModel;

    private ActivityChargingInfoBinding binding;

    /**
     * Stays null when the intent has no extras, because the read in onCreate throws before this
     * field is assigned.
     */
    private String sessionId;

    /**
     * Assigned only by the charging-activity observer, and only for an item whose session id is
     * non-empty; until then it is null.
     */
    private ChargingActivity.Item chargingActivity;

    /**
     * Kept so that a sheet that is already open can be cancelled before a new one is built.
     */
    private BottomSheetDialog bottomSheetDialog;

    private ReviewManager reviewManager;
    /**
     * Defaults to false and is overwritten from the optional intent extra; setData checks it to
     * decide whether to ask for a review.
     */
    private Boolean canShowInAppReview = false;


    /**
     * Passes the base context through LocaleHelper.onAttach before attaching, so resource lookups
     * in this activity use the context that call returns.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chargingActivityViewModel = new ViewModelProvider(this).get(ChargingActivityViewModel.class);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);

        binding = ActivityChargingInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        try {
            // getExtras() returns null when the intent has no extras, and the chained call then
            // throws, which lands in the catch below.
            sessionId = getIntent().getExtras().getString("sessionId");
            canShowInAppReview = getIntent().getExtras().getBoolean("canShowInAppReview", false);
        } catch (Exception e) {
            // Leaves the screen when the extras cannot be read, but the rest of onCreate still
            // runs, including the fetch with whatever sessionId holds.
            this.onBackPressed();
        }

        // Created up front so that setData can request a review flow without building the manager
        // itself.
        reviewManager = ReviewManagerFactory.create(ChargingActivityInfoActivity.this);

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });

        binding.layout_2.buttonErrorRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Retry repeats the initial fetch with the stored sessionId; results come back
                // through the same observers registered below.
                chargingActivityViewModel.getChargingActivityInfo(ChargingActivityInfoActivity.this, sessionId, commonViewModel);
            }
        });

        binding.buttonDynamicPricing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Cancels a sheet that is still open so repeated taps do not stack dialogs on top
                // of each other.
                if (bottomSheetDialog != null) bottomSheetDialog.cancel();
                bottomSheetCostBreakup(ChargingActivityInfoActivity.this);
            }
        });


        binding.buttonSendEmailReceipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // Reads the session id from the loaded item rather than from the sessionId field,
                // so this handler depends on the charging-activity observer having stored an item.
                chargingActivityViewModel.sendEmailReceipt(ChargingActivityInfoActivity.this, chargingActivity.getSessionId(), chargingActivityViewModel, commonViewModel);
            }
        });

        // Content stays hidden until the charging-activity observer receives a usable item.
        binding.scrollView.setVisibility(View.GONE);

        // Resets progress to false before observing, so the first value this observer receives
        // from a view model that outlived a previous instance is not a stale true.
        chargingActivityViewModel.setProgress(false);
        chargingActivityViewModel.getProgress().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean progress) {
                try {
                    // progress is a Boolean; a null value fails when unboxed, and the catch
                    // swallows it.
                    if (progress) {
                        binding.layout_2.progress.setVisibility(View.VISIBLE);
                    } else {
                        binding.layout_2.progress.setVisibility(View.GONE);
                    }

                    // Every progress change, true or false, hides both the content and the error
                    // panel. Content becomes visible again only through the charging-activity
                    // observer, and the error panel only through errorHandler.
                    binding.scrollView.setVisibility(View.GONE);
                    binding.layout_2.constraintLayoutError.setVisibility(View.GONE);

                } catch (Exception e) {

                }
            }
        });


        // Clears any item retained by the view model so the observer's first delivery is null,
        // which the null check below ignores.
        chargingActivityViewModel.setChargingActivity(null);
        chargingActivityViewModel.getChargingActivity().observe(this, new Observer<ChargingActivity.Item>() {
            @Override
            public void onChanged(ChargingActivity.Item chargingActivity) {
                if (chargingActivity != null) {
                    try {

                        // An item with an empty session id counts as "no data". When the device is
                        // online it is turned into an error for the error observer; when offline
                        // nothing happens here.
                        if (chargingActivity.getSessionId().length() > 0) {
                            ChargingActivityInfoActivity.this.chargingActivity = chargingActivity;

                            binding.scrollView.setVisibility(View.VISIBLE);

                            setData(ChargingActivityInfoActivity.this);
                        } else if (Connectivity.isOnline(ChargingActivityInfoActivity.this)) {
                            // Posts an ErrorIdentifier built with true, which the error observer
                            // below picks up.
                            chargingActivityViewModel.setErrorIdentifier(new ErrorIdentifier(true));
                        }

                    } catch (Exception e) {

                    }
                }
            }
        });


        chargingActivityViewModel.getErrorIdentifier().observe(this, new Observer<ErrorIdentifier>() {
            @Override
            public void onChanged(ErrorIdentifier errorIdentifier) {
                try {

                    // Only these four failure kinds are passed to errorHandler, together with the
                    // content, progress and error views it needs. The handled value is then
                    // replaced with a fresh no-argument ErrorIdentifier so it is no longer the
                    // latest value that gets re-delivered.
                    if (errorIdentifier.isNetworkFailed() || errorIdentifier.isServerFailed() || errorIdentifier.isConnectionTimeout() || errorIdentifier.isRecordNotFound()) {
                        Utils.errorHandler(ChargingActivityInfoActivity.this, errorIdentifier, binding.scrollView, binding.layout_2.progress, binding.layout_2.constraintLayoutError, binding.layout_2.imageViewError, binding.layout_2.textViewError, binding.layout_2.buttonErrorRetry);
                        chargingActivityViewModel.setErrorIdentifier(new ErrorIdentifier());
                    }

                } catch (Exception e) {

                }
            }
        });


        // Starts from false so the button is not hidden by a value left over in the view model.
        chargingActivityViewModel.setRecieptStatus(false);
        chargingActivityViewModel.getRecieptStatus().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean recieptStatus) {
                try {

                    // Once a receipt has been sent the button is hidden; a false value leaves its
                    // visibility unchanged.
                    if (recieptStatus) {
                        binding.buttonSendEmailReceipt.setVisibility(View.GONE);
                    }

                } catch (Exception e) {

                }
            }
        });


        // commonViewModel can be given this activity's class name to close it. The name is cleared
        // to an empty string before finishing so it is not delivered again, and names of other
        // classes are ignored.
        commonViewModel.getCloseActivityClassName().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String className) {
                try {

                    if (className.equalsIgnoreCase(ChargingActivityInfoActivity.class.getName())) {
                        commonViewModel.setCloseActivityClassName("");
                        finish();
                    }

                } catch (Exception e) {

                }
            }
        });

        // Issued after every observer is registered, so the first progress, item or error change
        // already has a listener.
        chargingActivityViewModel.getChargingActivityInfo(ChargingActivityInfoActivity.this, sessionId, commonViewModel);


    }


    @Override
    public void onBackPressed() {
        // finish() after super.onBackPressed() makes sure the activity closes even if the default
        // back handling did not end it.
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the screen closes when User.session() reports false, for
        // example when returning to it later.
        if (!User.session()) {
            finish();
        }
    }


    /**
     * Requires chargingActivity to be non-null, and calls length() or equalsIgnoreCase on its
     * strings, so null strings throw; the exception is caught by the observer that calls this
     * method. Each optional row is hidden or shown explicitly from the item's values.
     */
    private void setData(Context context) {

        // Falls back to the reference number when the station name is empty, so the title is never
        // blank while the reference number is set.
        binding.textViewStationName.setText(Utils.fromHtml(chargingActivity.getStationName().length() == 0 ? chargingActivity.getReferNo() : chargingActivity.getStationName()));
        binding.textViewReferNo.setText(Utils.fromHtml(chargingActivity.getReferNo()));

        // A non-empty logo URL is loaded with a placeholder and an error fallback; an empty one
        // loads the default drawable directly.
        if (chargingActivity.getOperatorLogo().length() > 0) {
            Glide.with(context).load(chargingActivity.getOperatorLogo()).placeholder(R.drawable.img_empty_operated_by).error(R.drawable.img_operated_by).into(binding.imageViewOperatedBy);
        } else Glide.with(context).load(R.drawable.img_operated_by).into(binding.imageViewOperatedBy);

        binding.textViewAddress.setText(Utils.fromHtml(chargingActivity.getAddress()));

        if (chargingActivity.getAddress().length() == 0) {
            binding.textViewAddress.setVisibility(View.GONE);
        }

        binding.textViewSessionId.setText(chargingActivity.getId());
        binding.textViewConnectorType.setText(Utils.connectorType(context, chargingActivity.getConnectorType()));
        binding.textViewChargerType.setText(Utils.chargerType(context, chargingActivity.getChargerType(), false));
        binding.textViewConnectorCapacity.setText(String.format(context.getString(R.string.max_s_kw), Utils.kWFormat(chargingActivity.getCapacity())));


        binding.textViewEnergyDelivered.setText(String.format(getString(R.string.s_kwh), Utils.kWhFormat(chargingActivity.getkWhUsed())));
        binding.textViewEnergyDelivered2.setText(String.format(getString(R.string.s_kwh), Utils.kWhFormat(chargingActivity.getkWhUsed())));
        binding.textViewSOCStart.setText(Utils.numberFormat(chargingActivity.getSocStart()) + "%");
        binding.textViewSOCEnd.setText(Utils.numberFormat(chargingActivity.getSocEnd()) + "%");

        // For AC chargers the state-of-charge start and end rows are hidden, even though their
        // text was set just above.
        if (chargingActivity.getChargerType().equalsIgnoreCase(AppKeyValue.AC)) {

            binding.textViewSOCStartLabel.setVisibility(View.GONE);
            binding.textViewSOCStart.setVisibility(View.GONE);

            binding.textViewSOCEndLabel.setVisibility(View.GONE);
            binding.textViewSOCEnd.setVisibility(View.GONE);
        }


        binding.textViewDate.setText(Utils.localDateTime(chargingActivity.getStartDate()));


        binding.textViewSessionDuration.setText(Utils.time(context, chargingActivity.getDuration()));

        binding.textViewChargingTime.setText(Utils.time(context, chargingActivity.getChargeDuration()));

        binding.textViewIdleTime.setText(Utils.time(context, chargingActivity.getIdleTime()));

        binding.textViewChargingCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getChargingCost()));

        // Builds a Station.Port only so that Utils.portPrice can format this session's tariff the
        // same way as a station port.
        Station.Port port = new Station.Port();
        port.setPortPrice(chargingActivity.getPortPrice());
        port.setPortPriceUnit(chargingActivity.getPortPriceUnit());

        // Combination pricing sets the unit to "Com" and copies both price and unit pairs into
        // slots 1 and 2. This also changes the unit that the post-price check below reads.
        if (chargingActivity.getCombinationPricing()) {
            port.setPortPriceUnit("Com");
            port.setPortPrice1(chargingActivity.getPortPrice());
            port.setPortPriceUnit1(chargingActivity.getPortPriceUnit());

            port.setPortPrice2(chargingActivity.getPortPrice2());
            port.setPortPriceUnit2(chargingActivity.getPortPriceUnit2());
        }

        // Newlines produced by portPrice are turned into spaces so the fee fits on one line.
        binding.textViewPortFee.setText(Utils.portPrice(context, chargingActivity.getStationMode(), chargingActivity.getCurrencySymbol(), port).replace("\n", " "));

        // With dynamic-pricing breakups the flat port fee row is hidden and its text is replaced
        // by the summed energy cost. For example, breakups of 1.20 and 0.80 give 2.00. The
        // dynamic-pricing row shows the session's charging cost.
        if (chargingActivity.getCostBreakups().size() > 0) {
            binding.textViewPortFeeLabel.setVisibility(View.GONE);
            binding.textViewPortFee.setVisibility(View.GONE);

            double totalEnergyCost = 0;
            for (int i = 0; i < chargingActivity.getCostBreakups().size(); i++) {
                totalEnergyCost = totalEnergyCost + chargingActivity.getCostBreakups().get(i).getEnergyCost();
            }

            binding.textViewPortFee.setText(Utils.fromHtml(chargingActivity.getCurrencySymbol()) + Utils.currencyFormat(totalEnergyCost));
            binding.textViewDynamicPricing.setText(Utils.fromHtml(chargingActivity.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getChargingCost()));
        } else {
            // Without breakups the dynamic-pricing label, amount and its sheet button are all
            // hidden, so the sheet cannot be opened.
            binding.textViewDynamicPricingLabel.setVisibility(View.GONE);
            binding.buttonDynamicPricing.setVisibility(View.GONE);
            binding.textViewDynamicPricing.setVisibility(View.GONE);
        }


        // The post-price rows start hidden and are shown only when the session has post pricing.
        binding.textViewPostPriceLabel.setVisibility(View.GONE);
        binding.textViewPostPrice.setVisibility(View.GONE);


        if (chargingActivity.getPostPrice()) {
            binding.textViewPostPriceLabel.setVisibility(View.VISIBLE);
            binding.textViewPostPrice.setVisibility(View.VISIBLE);

            // Time-based units ("hr" or "min") show the limit as a duration. Any other unit,
            // including "Com" from combination pricing, shows the limit as kWh followed by the
            // unit. The per-unit label uses the item's own unit, not the port's.
            if (port.getPortPriceUnit().equalsIgnoreCase("hr") || port.getPortPriceUnit().equalsIgnoreCase("min")) {
                binding.textViewPostPriceLabel.setText(String.format(context.getString(R.string.after_s), Utils.time(context, chargingActivity.getPostPriceLimit())) + " " + Utils.fromHtml(chargingActivity.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getPostPortPricePerUnit()) + "/" + Utils.string(context, chargingActivity.getPortPriceUnit()));
            } else {
                binding.textViewPostPriceLabel.setText(String.format(context.getString(R.string.after_s), Utils.kWhFormat(chargingActivity.getPostPriceLimit())) + " " + Utils.string(context, chargingActivity.getPortPriceUnit()) + " " + Utils.fromHtml(chargingActivity.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getPostPortPricePerUnit()) + "/" + Utils.string(context, chargingActivity.getPortPriceUnit()));
            }

            binding.textViewPostPrice.setText(Utils.fromHtml(chargingActivity.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getPostPortCost()));
        }


        // The fee rows below use the user's currency symbol, while the port fee, dynamic-pricing
        // and post-price rows above use the symbol stored on the session.
        binding.textViewIdleFee.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getIdleFee()));
        binding.textViewTransactionFee.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTransactionFee()));
        // A zero transaction fee hides that row; a zero idle fee is still shown.
        if (chargingActivity.getTransactionFee() == 0) {
            binding.textViewTransactionFeeLabel.setVisibility(View.GONE);
            binding.textViewTransactionFee.setVisibility(View.GONE);
        }
        binding.textViewProcessingFee.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getPaymentIntentFee()));

        binding.textViewSalesTaxLabel.setText(String.format(getString(R.string.sales_tax_s), Utils.percentage(chargingActivity.getSaleTaxPercentage()) + "%"));
        binding.textViewSalesTax.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getSaleTax()));
        if (chargingActivity.getSaleTaxPercentage() == 0) {
            binding.textViewSalesTaxLabel.setVisibility(View.GONE);
            binding.textViewSalesTax.setVisibility(View.GONE);
        }
        // Total cost and total paid both start as totalAmount. Only the amount and first-charge
        // rewards below raise total cost by the reward value.
        binding.textViewTotalCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTotalAmount()));
        binding.textViewTotalPaid.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTotalAmount()));

        // For amount or first-charge rewards the reward is added back to show the pre-reward cost.
        // For example, totalAmount 8.50 and reward 1.50 show cost 10.00, reward -1.50 and paid
        // 8.50. kWh and time rewards only display their value, and a zero or unknown reward hides
        // the row.
        if (chargingActivity.getRewardType().equalsIgnoreCase(AppKeyValue.AMOUNT) && chargingActivity.getRewardValue() > 0) {
            binding.textViewRewardLabel.setText(getString(R.string.reward_wallet));
            binding.textViewReward.setText("-" + Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getRewardValue()));
            binding.textViewTotalCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTotalAmount() + chargingActivity.getRewardValue()));
        } else if (chargingActivity.getRewardType().equalsIgnoreCase(AppKeyValue.KWH) && chargingActivity.getRewardValue() > 0) {
            binding.textViewRewardLabel.setText(getString(R.string.free_kwh));
            binding.textViewReward.setText(String.format(getString(R.string.s_kwh), Utils.kWhFormat(chargingActivity.getRewardValue())));
        } else if (chargingActivity.getRewardType().equalsIgnoreCase(AppKeyValue.TIME) && chargingActivity.getRewardValue() > 0) {
            binding.textViewRewardLabel.setText(getString(R.string.free_time));
            binding.textViewReward.setText(Utils.timeToHourMinute(context, chargingActivity.getRewardValue()));
        } else if (chargingActivity.getRewardType().equalsIgnoreCase(AppKeyValue.FIRST_CHARGE) && chargingActivity.getRewardValue() > 0) {
            binding.textViewRewardLabel.setText(getString(R.string.free_charging_session));
            binding.textViewReward.setText("-" + Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getRewardValue()));
            binding.textViewTotalCost.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getTotalAmount() + chargingActivity.getRewardValue()));
        } else {
            binding.textViewRewardLabel.setVisibility(View.GONE);
            binding.textViewReward.setVisibility(View.GONE);
        }


        // Every tax-breakdown row and the processing fee are hidden first, so each one appears
        // only when its own condition below holds.
        binding.textViewProcessingFeeLabel.setVisibility(View.GONE);
        binding.textViewProcessingFee.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakupLabel1.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakup1.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakupLabel2.setVisibility(View.GONE);
        binding.textViewSalesTaxBreakup2.setVisibility(View.GONE);
        binding.textViewCESSLabel.setVisibility(View.GONE);
        binding.textViewCESS.setVisibility(View.GONE);

        if (chargingActivity.getPaymentIntentFee() > 0) {
            binding.textViewProcessingFeeLabel.setVisibility(View.VISIBLE);
            binding.textViewProcessingFee.setVisibility(View.VISIBLE);
        }

        // For INR the single sales-tax row is rebuilt from CGST plus SGST. For example, 9% and 9%
        // give 18%, and amounts of 0.90 and 0.90 give 1.80. These rows are shown together when the
        // combined rate is positive, which also re-shows rows hidden by the sales-tax-percentage
        // check above.
        if (chargingActivity.getCurrencyCode().equalsIgnoreCase(AppKeyValue.INR)) {
            binding.textViewSalesTaxLabel.setVisibility(View.GONE);
            binding.textViewSalesTax.setVisibility(View.GONE);

            double gst = chargingActivity.getCgstPercentage() + chargingActivity.getSgstPercentage();
            double gstAmount = chargingActivity.getCgst() + chargingActivity.getSgst();

            binding.textViewSalesTaxLabel.setText(String.format(getString(R.string.sales_tax_s), Utils.percentage(gst) + "%"));
            binding.textViewSalesTax.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(gstAmount));

            binding.textViewSalesTaxBreakupLabel1.setText(String.format(getString(R.string.CGST_per_s), Utils.percentage(chargingActivity.getCgstPercentage()) + "%"));
            binding.textViewSalesTaxBreakup1.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getCgst()));

            binding.textViewSalesTaxBreakupLabel2.setText(String.format(getString(R.string.SGST_per_s), Utils.percentage(chargingActivity.getSgstPercentage()) + "%"));
            binding.textViewSalesTaxBreakup2.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getSgst()));

            binding.textViewCESSLabel.setText(String.format(getString(R.string.CESS_per_s), Utils.percentage(chargingActivity.getCessPercentage()) + "%"));
            binding.textViewCESS.setText(Utils.fromHtml(User.getCurrencySymbol()) + Utils.currencyFormat(chargingActivity.getCess()));

            if (gst > 0) {
                binding.textViewSalesTaxLabel.setVisibility(View.VISIBLE);
                binding.textViewSalesTax.setVisibility(View.VISIBLE);

                binding.textViewSalesTaxBreakupLabel1.setVisibility(View.VISIBLE);
                binding.textViewSalesTaxBreakup1.setVisibility(View.VISIBLE);

                binding.textViewSalesTaxBreakupLabel2.setVisibility(View.VISIBLE);
                binding.textViewSalesTaxBreakup2.setVisibility(View.VISIBLE);
            }


            // CESS is shown on its own percentage, independent of whether GST is positive.
            if (chargingActivity.getCessPercentage() > 0) {
                binding.textViewCESSLabel.setVisibility(View.VISIBLE);
                binding.textViewCESS.setVisibility(View.VISIBLE);
            }
        }


        // The termination reason, the receipt button and the review request all apply only to
        // completed sessions.
        binding.cardViewReasonForTermination.setVisibility(View.GONE);
        if (chargingActivity.getTransactionStatus().equalsIgnoreCase(AppKeyValue.COMPLETED)) {
            binding.buttonSendEmailReceipt.setVisibility(View.VISIBLE);

            if (chargingActivity.getReasonForTermination().length() > 0) {
                binding.cardViewReasonForTermination.setVisibility(View.VISIBLE);

                binding.textViewReasonForTermination.setText(Utils.fromHtml(chargingActivity.getReasonForTermination()));
            }

            // An analytics event is logged before the review flow is requested. Each outcome of
            // the request and of the launch is then logged both through AppLogger and as its own
            // analytics event.
            if (canShowInAppReview){
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(ChargingActivityInfoActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "review_request");
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Review Request");
                firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                // requestReviewFlow is asynchronous. Only a successful result supplies the
                // ReviewInfo that launchReviewFlow needs, so the launch is nested inside this
                // listener.
                reviewManager.requestReviewFlow().addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                    @Override
                    public void onComplete(Task<ReviewInfo> task) {
                        if (task.isSuccessful()) {

                            AppLogger.log("AppReviewss", "Review flow request successful");
                            firebaseAnalytics.logEvent("review_request_success", null);
                            // Successfully obtained ReviewInfo
                            ReviewInfo reviewInfo = task.getResult();
                            reviewManager.launchReviewFlow(ChargingActivityInfoActivity.this, reviewInfo).addOnCompleteListener(new OnCompleteListener<Void>() {
                                @Override
                                public void onComplete(Task<Void> task) {

                                    if (task.isSuccessful()) {


                                        AppLogger.log("AppReviewss", "Review flow launched successfully");
                                        firebaseAnalytics.logEvent("review_flow_launched", null);
                                    } else {
                                        // Handle the error.

                                        String errorMessage = task.getException().getMessage();
                                        AppLogger.log("AppReviewss", "Failed to launch review flow: " + errorMessage);
                                        firebaseAnalytics.logEvent("review_flow_launch_failed", null);

                                    }
                                }
                            });
                        } else {
                            // Handle the error.
                            String errorMessage = task.getException().getMessage();

                            AppLogger.log("AppReviewss", "Failed to request review flow: " + errorMessage);
                            firebaseAnalytics.logEvent("review_request_failed", null);
                        }
                    }
                });
            }
        } else {
            // Sessions that are not completed never offer the emailed receipt.
            binding.buttonSendEmailReceipt.setVisibility(View.GONE);
        }
    }


    /**
     * Builds a new bottom sheet listing the session's cost breakups through
     * DynamicPriceBreakupAdapter. It relies on chargingActivity being loaded and is reached only
     * from the dynamic-pricing button, which is hidden when there are no breakups.
     */
    private void bottomSheetCostBreakup(Activity activity) {
        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomDialogTheme);
        LayoutBottomSheetRecyclerViewBinding sheetLayoutBinding = LayoutBottomSheetRecyclerViewBinding.inflate(LayoutInflater.from(activity), null, false);

        sheetLayoutBinding.textViewHeading.setText(getString(R.string.dynamic_pricing));
        sheetLayoutBinding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 1));
        sheetLayoutBinding.recyclerView.setAdapter(new DynamicPriceBreakupAdapter(activity, chargingActivity.getCostBreakups(), chargingActivity.getCurrencySymbol()));
        sheetLayoutBinding.recyclerView.setHasFixedSize(true);

        // With more than seven breakups the list gets a fixed height: screen height minus
        // navigation and status bar heights. For example, 2400 − (130 + 80) gives 2190 px. If
        // measuring throws, 800 px is used.
        if (chargingActivity.getCostBreakups().size() > 7) {
            int height;
            try {
                height = Resources.getSystem().getDisplayMetrics().heightPixels - (Utils.getNavigationBarHeight(this) + Utils.getStatusBarHeight(this));
            } catch (Exception e) {
                height = 800;
            }

            sheetLayoutBinding.recyclerView.getLayoutParams().height = height;
        }

        bottomSheetDialog.setContentView(sheetLayoutBinding.getRoot());
        bottomSheetDialog.show();
    }

}
