package com.soltanex.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soltanex.Fragment.NewTestamentfragment;
import com.soltanex.Fragment.Oldtestmentfragment;
import com.soltanex.englishbible.R;

/**
 * The book list: Old and New Testament tabs; a tapped book opens in BibleDetailActivity. Extras
 * (all optional): "flag" is passed on to the reader as its verse flag, "pos" (0-based book) and
 * "spos" (chapter) open that book at once.
 */
public class BibleListView extends AppCompatActivity {
    public static int lIntflag = -1;
    public static int lIntPos = -1;
    public static int lIntsPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bible_list);
        try {
            lIntflag = getIntent().getIntExtra("flag", -1);
            lIntPos = getIntent().getIntExtra("pos", -1);
            lIntsPos = getIntent().getIntExtra("spos", 0);
            ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
            viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                @Override
                public Fragment getItem(int position) {
                    return position == 0 ? new Oldtestmentfragment() : new NewTestamentfragment();
                }

                @Override
                public int getCount() {
                    return 2;
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return getString(position == 0 ? R.string.reader_old_testament : R.string.reader_new_testament);
                }
            });
            ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens book pos (0-based among all 66) at chapter spos. A pending "pos" extra is used once.
     */
    public void callDetailPage(int pos, int spos) {
        try {
            lIntPos = -1;
            Bundle myInfo = new Bundle();
            myInfo.putString("Bindex", String.valueOf(pos + 1));
            myInfo.putInt("Bspos", spos);
            myInfo.putInt("flag", lIntflag);
            startActivity(new Intent(this, BibleDetailActivity.class).putExtras(myInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
