/*
 * Shows every record under the "students" database node in a list, and lets a tapped row open its
 * entry when it passes the same https/chat.whatsapp.com check used on the add screen.
 * FirebaseHelper registers a value listener as soon as it is constructed. Each change refills the
 * shared teachers list, sets a new CustomAdapter on the list view and scrolls toward the end. The
 * listener is kept in a field so onDestroy can detach it. An interstitial ad is loaded at startup
 * and shown after each row tap.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class Groups extends AppCompatActivity {

    FirebaseHelper helper;
    ListView mListView;
    CustomAdapter adapter;
    DatabaseReference db;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groups);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListView = findViewById(R.id.myListview);

        // This is the root reference; FirebaseHelper and onDestroy both reach the "students" child
        // from here.
        db = FirebaseDatabase.getInstance().getReference();

        // Constructing the helper starts the database listener at once, so mListView must be found
        // before this line.
        helper = new FirebaseHelper(db,this,mListView);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading is asynchronous; the ad is only shown later, from a row tap.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

    }

    @Override
    protected void onDestroy() {
        // Detaches the listener stored by retrieve, so that later database changes no longer
        // rebuild adapters for this finished activity's list view.
        db.child("students").removeEventListener(helper.listener);
        super.onDestroy();
    }

    public class FirebaseHelper {
        DatabaseReference db;
        ValueEventListener listener;
        Boolean saved;
        /**
         * Every CustomAdapter the listener creates holds this same list by reference, so clearing
         * and refilling it changes what the current adapter shows.
         */
        ArrayList<Techer> teachers = new ArrayList<>();

        Context c;
        ListView mListView;

        public FirebaseHelper(DatabaseReference db,  Context c, ListView mListView) {
            this.db = db;
            this.c = c;
            this.mListView = mListView;


            retrieve();
        }

        public ArrayList<Techer> retrieve() {

            Toast.makeText(Groups.this.getApplicationContext(), "Loading...", Toast.LENGTH_SHORT).show();

            // The listener is assigned to the field inside the call, so the field is set before
            // retrieve returns and onDestroy can use it. The listener fires with the current data
            // and again on each change.
            db.child("students").addValueEventListener(listener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Clearing first makes each snapshot replace the list rather than append to
                    // it.
                    teachers.clear();

                    // When the node is missing or empty, the list is cleared and any adapter notified.
                    if(dataSnapshot.exists() && dataSnapshot.getChildrenCount()>0)
                    {
                        for(DataSnapshot ds : dataSnapshot.getChildren())
                        {
                            // Each child is mapped to a Techer through its empty constructor and
                            // getters.
                            Techer techer = ds.getValue(Techer.class);
                            teachers.add(techer);
                        }

                        adapter = new CustomAdapter(c,teachers);
                        mListView.setAdapter(adapter);
                        // Posting defers the scroll to a later pass on the main thread, after the
                        // list view has taken the new adapter.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {

                                mListView.smoothScrollToPosition(teachers.size());
                            }
                        });
                    }
                    else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                    // Runs when the read is refused or fails; only a toast is shown, and the list
                    // keeps its previous contents.
                    Toast.makeText(Groups.this.getApplicationContext(), "please check Your internet connection", Toast.LENGTH_SHORT).show();


                }
            });

            // Returns the live list object, which the listener fills as snapshots arrive.
            return teachers;
        }

    }

    /**
     * The same check as on the add screen; a null link yields false before reaching Uri.parse.
     */
    private boolean isGroupLink(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "chat.whatsapp.com".equalsIgnoreCase(uri.getHost());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch(id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Adapts the shared list for the list view; each item id is simply its position.
     */
    class CustomAdapter extends BaseAdapter {

        Context c;
        ArrayList<Techer> techers;

        public CustomAdapter(Context c, ArrayList<Techer> techers) {
            this.c = c;
            this.techers = techers;
        }

        @Override
        public int getCount() {
            return techers.size();
        }

        @Override
        public Object getItem(int position) {
            return techers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            //INFLATE LAYOUT
            if (convertView == null) {
                // A layout is inflated only when no recycled row is supplied; a recycled row is
                // rebound below.
                convertView = LayoutInflater.from(c).inflate(R.layout.medell, parent, false);
            }

            TextView nameTxt =  convertView.findViewById(R.id.nameTextView);
            TextView quoteTxt = convertView.findViewById(R.id.quoteTextView);


            final Techer techer = (Techer) this.getItem(position);
            nameTxt.setText(techer.getId());
            quoteTxt.setText(techer.getLink());





            // A new listener is set on each bind, so a recycled row acts on the entry now at its
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity starts only when the check passes; the toast and the ad appear
                    // in either case.
                    if (isGroupLink(techer.getId())) {
                        Uri uri = Uri.parse(techer.getId());

                        startActivity(new Intent(Intent.ACTION_VIEW,uri));
                    }

                    Toast.makeText(c, techer.getId(), Toast.LENGTH_LONG).show();

                    mInterstitialAd.show();

                }
            });

            return convertView;
        }
    }
}
