// Stand-in for androidx.appcompat's AppCompatActivity: Android's own Activity plus
// registerForActivityResult, whose launchers start an activity for a result and hand that result to
// their callback.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;
import java.util.function.BiConsumer;

public class AppCompatActivity extends Activity {
    /** Request codes of the registered launchers count up from here, clear of the app's own codes. */
    private static final int REQUEST_BASE = 0xA000;
    private final ArrayList<BiConsumer<Integer, Intent>> results = new ArrayList<>();

    public <I, O> ActivityResultLauncher<I> registerForActivityResult(final ActivityResultContract<I, O> contract,
                                                                   final ActivityResultCallback<O> callback) {
        final int requestCode = REQUEST_BASE + results.size();
        results.add((resultCode, data) -> callback.onActivityResult(contract.parseResult(resultCode, data)));
        return new ActivityResultLauncher<I>() {
            @Override
            public void launch(I input) {
                startActivityForResult(contract.createIntent(AppCompatActivity.this, input), requestCode);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int index = requestCode - REQUEST_BASE;
        if (index >= 0 && index < results.size()) {
            results.get(index).accept(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
