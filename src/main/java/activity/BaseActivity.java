package activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activities' base: an AppCompatActivity, which the AlertDialog and the material views
 * need.
 */
public class BaseActivity extends AppCompatActivity {
}
