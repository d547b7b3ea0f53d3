package com.zenralix.policy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.quavomex.server.ctshelper.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import policy.proto.PolicyResponse;
import policy.ui.LoadDefaultPolicyListener;
import policy.ui.OpenSystemFileListener;

/**
 * The policy library's debug screen: shows the policy version in force and puts a policy in force
 * from the bundled default (asset test_default_policy.pb) or from a file the user picks.
 */
public class AdConfigurationActivity extends Activity {
    private static final int REQUEST_OPEN_FILE = 1;

    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.policy_activity_ad_configuration);
        versionView = findViewById(R.id.tv_policy_version);
        findViewById(R.id.btn_load_default_policy).setOnClickListener(new LoadDefaultPolicyListener(this));
        findViewById(R.id.btn_open_policy_file).setOnClickListener(new OpenSystemFileListener(this));
        showVersion();
    }

    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public void loadPolicy(byte[] bytes) {
        try {
            PolicyManager.get().apply(MessageNano.mergeFrom(new PolicyResponse(), bytes));
            showVersion();
        } catch (InvalidProtocolBufferNanoException e) {
            Toast.makeText(this, R.string.policy_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    public void openSystemFile() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
        startActivityForResult(intent, REQUEST_OPEN_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri uri = data == null ? null : data.getData();
        if (requestCode != REQUEST_OPEN_FILE || resultCode != RESULT_OK || uri == null) {
            return;
        }
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            if (in != null) {
                loadPolicy(readFully(in));
            }
        } catch (IOException e) {
            Toast.makeText(this, R.string.policy_load_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void showVersion() {
        long version = PolicyManager.get().getVersion();
        versionView.setText(getString(R.string.policy_version, (int) version, (int) (version >> 32)));
    }
}
