// Stands in for androidx.appcompat.app.AppCompatActivity (AndroidX AppCompat, served only as an
// AAR): the app's activities use nothing of it beyond what a FragmentActivity gives.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
