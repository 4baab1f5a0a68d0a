// Stand-in for androidx.activity's ActivityResultLauncher: made by
// AppCompatActivity.registerForActivityResult; launch starts the activity for a result.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {
    public abstract void launch(I input);
}
