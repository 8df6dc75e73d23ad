/*
 * Sets the splash delay by whether the local Registro table has an active account, then opens
 * MainActivity. Rows with Account 'S' and a Mail other than N set the application's FirstT flag to
 * NO with a 100 ms wait; none found sets SI with a 3000 ms wait. The delayed step passes
 * fromform=splash and finishes this activity, so Back does not return to it.
 */
package abs.android.absoft.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;

public class SplashScreen extends Activity {

	SQLiteDatabase database;
	SqllocalConjunto invwizard;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actovity_splash2);

		/////////////////////// consulta base de datos local //////////////////////////
    	invwizard = new SqllocalConjunto(getApplicationContext(), "bdconjunto", null);
    	String[] args = {"N"};
    	database = invwizard.getWritableDatabase();

    	// Stays 0 if the database could not be opened; FirstT is then left unset and MainActivity
    	// opens with no delay.
    	int tiempo=0;
    	if (database != null) {
    	    Cursor cur1;

    	    cur1 = database.rawQuery("Select Mail, Passw, Company " +
    	    		"From Registro Where Mail<>? and Account = 'S'", args);

    	    if (cur1.moveToFirst()) {
    	    	// Every matching row sets the same value, so one row or many give the same result.
    	    	do {
    	    		((variable) this.getApplication()).setFirstT("NO");
    	        } while (cur1.moveToNext());
    	    	cur1.close();
    	    	database.close();
    	    	tiempo=100;
    	    }else{
    			((variable) this.getApplication()).setFirstT("SI");
    	    	cur1.close();
    	    	database.close();
    	    	tiempo=3000;
    	    }
    	}		
		// The Handler is created on the main thread, so the Runnable runs on the UI thread after
		// tiempo milliseconds.
		new Handler().postDelayed(new Runnable(){
    	      @Override
    	      public void run() {

    	    	        Intent intent = new Intent(SplashScreen.this, MainActivity.class);
    			        Bundle b = new Bundle();
    			        b.putString("fromform", "splash");
    			        intent.putExtras(b);
    			        startActivity(intent);
    			        finish();
                         
    	      }
    	    }, tiempo);
                
	}
	
}
