/*
 * Displays the text of the raw resource basicinfo in a single TextView, read by getFromRaw when
 * the view is set up.
 */
package com.belvotor.aicare.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.belvotor.aicare.BaseActivity;
import com.belvotor.aicare.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class TestActivity extends BaseActivity {
    TextView txtAssets;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setContentView(R.layout.test_activity_layout);
        txtAssets = (TextView) findViewById(R.id.text_assets_txt);
        txtAssets.setText(getFromRaw(R.raw.basicinfo));
    }

    @Override
    public void viewClick(View v) {

    }

    /**
     * Reads the raw resource line by line and joins the lines with no separator, since readLine
     * drops line endings; for example, lines "a" and "b" give "ab". Logs the result and returns
     * it, or logs a failure and returns null if opening or reading throws.
     */
    public String getFromRaw(int path) {
        try {
            InputStreamReader inputReader = new InputStreamReader(getResources().openRawResource(path));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            String result = "";
            while ((line = bufReader.readLine()) != null)
                result += line;
            Log.i("assets_file", result + "****************");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.i("assets_file", "filed");
        }
        return null;
    }
}
