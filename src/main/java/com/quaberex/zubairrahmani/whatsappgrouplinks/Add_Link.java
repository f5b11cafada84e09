/*
 * Collects a group name and a link from two text fields and saves them as a new child under the
 * "students" node of the Firebase Realtime Database. The click handler checks that both fields are
 * filled in and that the link passes isGroupLink. On success it calls addstudent, which reads the
 * same fields again and then clears them, so the fields must keep their text until it runs. The
 * action bar's up arrow closes the screen.
 */
package com.quaberex.zubairrahmani.whatsappgrouplinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Add_Link extends AppCompatActivity {

    EditText nametext;
    EditText mylink;
    Button btnsave;
    DatabaseReference databaseReference;
    Context c ;
    Boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add__link);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // All new records go under the "students" node, which is the same node the Groups screen
        // listens to.
        databaseReference = FirebaseDatabase.getInstance().getReference("students");
        nametext = findViewById(R.id.editText);
        mylink = findViewById(R.id.editText2);
        btnsave = findViewById(R.id.button2);


        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String groupname = nametext.getText().toString();
                String link = mylink.getText().toString();


                // The checks run in order, so an empty name is reported first and an empty link
                // only once a name is given; each error marks the field and moves focus to it.
                if (groupname.isEmpty()) {
                    nametext.setError("Group name is required");
                    nametext.requestFocus();

                } else if (link.isEmpty()) {
                    mylink.setError("Link is required");
                    mylink.requestFocus();

                }

                else if (isGroupLink(link)) {
                    Toast.makeText(Add_Link.this, "Your Group is added Successful ", Toast.LENGTH_LONG).show();
                    addstudent();
                }

                else {
                    Toast.makeText(Add_Link.this, "Your Link is Not valid ", Toast.LENGTH_LONG).show();

                }
            }
        });



    }

    private boolean isGroupLink(String link) {
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        return "https".equalsIgnoreCase(uri.getScheme())
                && "chat.whatsapp.com".equalsIgnoreCase(uri.getHost());
    }

    public void addstudent() {


        String groupname = nametext.getText().toString();
        String link = mylink.getText().toString();

        // push() generates a fresh key on the client, so each save adds a new child rather than
        // overwriting an earlier one.
        String id = databaseReference.push().getKey();
        Techer teacher = new Techer(id,groupname,link);
        databaseReference.child(id).setValue(teacher);

        // The fields are cleared only after their values have been read, leaving the form ready
        // for the next entry.
        nametext.setText("");
        mylink.setText("");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch(id) {
            // This id comes from the up arrow enabled in onCreate.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
