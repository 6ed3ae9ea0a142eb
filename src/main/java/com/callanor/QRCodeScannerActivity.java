/*
 * Drives a CodeScanner bound to the layout's scanner view. The preview starts on every resume and
 * on a tap, and the camera is released on each pause before the superclass call. Each decoded text
 * is trimmed and handed, on the UI thread, to SearchViewModel.stationIdFromReferNo together with
 * commonViewModel. The screen finishes on a local broadcast named after its class, which is
 * registered in onCreate and removed in onDestroy.
 */
package com.callanor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.DecodeCallback;
import com.callanor.databinding.ActivityQrcodeScannerBinding;
import com.callanor.utils.LocaleHelper;
import com.callanor.utils.Utils;
import com.callanor.viewmodel.CommonViewModel;
import com.callanor.viewmodel.SearchViewModel;
import com.google.zxing.Result;

/**
 * Scans a station's QR code. The decoded text is the station's refer number, which is looked up
 * and opened in StationInfoActivity. A tap on the scanner scans again; the search link opens
 * SearchStationActivity for typing the id instead.
 */
public class QRCodeScannerActivity extends AppCompatActivity {

    private ActivityQrcodeScannerBinding binding;
    private CommonViewModel commonViewModel;
    private SearchViewModel searchViewModel;
    private CodeScanner codeScanner;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commonViewModel = new ViewModelProvider(this).get(CommonViewModel.class);
        searchViewModel = new ViewModelProvider(this).get(SearchViewModel.class);

        binding = ActivityQrcodeScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created once in onCreate; onResume, onPause and the tap handler all use this same
        // instance.
        codeScanner = new CodeScanner(this, binding.codeScannerView);
        codeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(@NonNull Result result) {
                // The callback may come from the decoder thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The trimmed text is the lookup key, so spaces around the scanned value
                        // do not change the result.
                        searchViewModel.stationIdFromReferNo(QRCodeScannerActivity.this, Utils.leftRightTrim(result.getText()), true, true, commonViewModel);
                    }
                });
            }
        });
        binding.codeScannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                codeScanner.startPreview();
            }
        });

        binding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                onBackPressed();
            }
        });
        binding.textViewSearchStation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.avoidDoubleClick(v);
                // This screen is not finished here, so it stays beneath the search screen.
                startActivity(new Intent(getBaseContext(), SearchStationActivity.class));
            }
        });

        // Closed with the other station screens by Utils.closeStationRelatedActivities.
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, new IntentFilter(QRCodeScannerActivity.class.getName()));
    }

    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is compared with this class name, the same string used in the
            // IntentFilter.
            if (intent.getAction().equals(QRCodeScannerActivity.class.getName())) {
                finish();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Restarted on every resume because onPause releases the camera resources.
        codeScanner.startPreview();
    }

    @Override
    protected void onPause() {
        // Resources are freed on each pause before the superclass call, and onResume starts the
        // preview again.
        codeScanner.releaseResources();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Removes the receiver registered in onCreate so the broadcast manager stops holding
            // this activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        } catch (Exception ignored) {
        }
    }
}
