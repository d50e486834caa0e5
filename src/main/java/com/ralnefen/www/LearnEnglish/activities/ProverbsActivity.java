package com.ralnefen.www.LearnEnglish.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralnefen.www.LearnEnglish.R;
import com.ralnefen.www.LearnEnglish.fragments.ProverbsAZFragment;
import com.ralnefen.www.LearnEnglish.fragments.ProverbsFragment;

/**
 * Hosts the proverb categories (the default) and the A-Z index in my_frame, switched from the
 * bottom navigation.
 */
public class ProverbsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proverbs);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("PROVERBS");
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        BottomNavigationView bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            if (item.getItemId() == R.id.action_proverbs_az) {
                showFragment(new ProverbsAZFragment());
            } else {
                showFragment(new ProverbsFragment());
            }
            return true;
        });
        if (savedInstanceState == null) {
            showFragment(new ProverbsFragment());
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.my_frame, fragment)
                .commit();
    }
}
