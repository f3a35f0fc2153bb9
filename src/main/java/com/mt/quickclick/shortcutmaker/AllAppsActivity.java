/*
 * Queries the package manager for every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER,
 * shows their labels in a plain list and launches the app that is tapped. The ResolveInfo list in
 * apps and the label list given to the adapter are built in the same loop, so row i of the list
 * and apps.get(i) are the same app. The click listener relies on that shared index.
 */
package com.mt.quickclick.shortcutmaker;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the installed apps that have a launcher entry and opens the one tapped.
 */
public class AllAppsActivity extends AppCompatActivity {

    ListView lvAllApps;
    /**
     * Kept as a field so the click listener can map a row position back to its package and
     * activity name.
     */
    List<ResolveInfo> apps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_apps);
        lvAllApps = (ListView) findViewById(R.id.lvAllApps);

        final PackageManager pm = getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        apps = pm.queryIntentActivities(launcher, 0);
        List<String> labels = new ArrayList<>();
        for (ResolveInfo app : apps) {
            labels.add(app.loadLabel(pm).toString());
        }
        lvAllApps.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, labels));

        lvAllApps.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setClassName(apps.get(i).activityInfo.packageName, apps.get(i).activityInfo.name);
                // FLAG_ACTIVITY_NEW_TASK makes the chosen app start in a task of its own rather
                // than on top of this list.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}
