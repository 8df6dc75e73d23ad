package abs.android.absoft.com;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

/**
 * Activity holding a group of checkboxes and one ImageButton whose background shows a three-state
 * summary of that group.
 */
public class Activity_vendedores extends Activity {
	/**
	 * These 12 boxes and the 8 declared below form one group of 20, and imgbt_Com2 shows their
	 * combined state. Every field must refer to a CheckBox before the first click reaches
	 * onComprasClicked. A null field throws NullPointerException only when evaluation reaches it,
	 * because && stops at the first false and || at the first true. So a missing box may only fail
	 * for some combinations of checked boxes.
	 */
	CheckBox chB_32, chB_33, chB_34, chB_35, chB_36, chB_37, chB_38, chB_39, chB_40, chB_41, chB_42, chB_43;
	
	/**
	 * These four boxes count toward the same all, some or none summary as chB_32 to chB_43. The
	 * handler never tracks them separately.
	 */
	CheckBox chB_62, chB_63, chB_64, chB_65;
	
	/**
	 * These four boxes also count toward that single summary. Each one has a matching R.id.cheB_
	 * branch below.
	 */
	CheckBox chB_107, chB_108, chB_109, chB_110;
	
	/**
	 * onComprasClicked sets only this button's background. It uses check when all 20 boxes are
	 * checked, check1 when some are, and check0 when none are. The drawable reflects the boxes as
	 * of the last click handled there. A box changed any other way is not reflected until the next
	 * such click.
	 */
	ImageButton imgbt_Com2;
	
	// Sets the purchases group button to all (check), some (check1) or none (check0) checked.
	public void onComprasClicked(View v) {
		  // Is the view now checked?
		  boolean checked = ((CheckBox) v).isChecked();

		  // Check which checkbox was clicked
		  int id = v.getId();
		  // Each branch handles one box. It pairs the id cheB_N with the field chB_N, takes that
		  // box's new state from v, and reads the other 19 fields. The group has 20 boxes: chB_32
		  // to chB_43, chB_62 to chB_65 and chB_107 to chB_110. So every && list and every || list
		  // must name exactly the 19 boxes other than the clicked one. To add or remove a box,
		  // edit the lists in every branch and add or drop a branch. A box left out of a list is
		  // ignored when that branch decides the state. An id that matches no branch leaves
		  // imgbt_Com2 unchanged.
		  if (id == R.id.cheB_32) {
		            // The branch depends on the clicked box's new state, not on the drawable
		            // already shown. So each click recomputes the summary from the boxes and never
		            // builds on a previous result.
		            if (checked) {
		            	// Checking a box can only lead to "all" or "some", never "none", because
		            	// the clicked box is now checked. The test is true only when all 19 other
		            	// boxes are checked. For example, 19 others checked plus this one gives
		            	// check, and 18 of 19 gives check1.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		// Reached only when all 20 boxes are checked.
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		// Reached when this box is checked but at least one other is not.
		            		// Because this box is checked, "some" is the only possible result
		            		// here.
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	// Unchecking a box can only lead to "some" or "none", never "all", because
		            	// the clicked box is now unchecked. For example, if this was the only
		            	// checked box, all 19 others are false and the result is check0. If even
		            	// one other box is still checked, the result is check1.
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		// At least one of the other 19 boxes is still checked.
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_33) {
		            // Same rule as the cheB_32 branch, with chB_33's state taken from v and chB_32
		            // joining the list of others. The lists differ only in which box is left out.
		            if (checked) {
		            	if (chB_32.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_32.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_34) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_32.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_32.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_35) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_32.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_32.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_36) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_32.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_32.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_37) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_32.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_32.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_38) {
		            if (checked) {
		                // The chB_32 term sits where chB_38 would be. The order of the terms does
		                // not change the result of either test.
		                if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_32.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_32.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_39) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_32.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_32.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_40) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_32.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_32.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_41) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_32.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_32.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_42) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_32.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_32.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_43) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_32.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_32.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_62) {
		            if (checked) {
		            	// From here on the clicked box is in the 62 to 65 or 107 to 110 range. The
		            	// summary still covers all 20 boxes, so chB_32 to chB_43 must stay in
		            	// these lists.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_32.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_32.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_63) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_32.isChecked() && chB_64.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_32.isChecked() || chB_64.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_64) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_32.isChecked() && chB_65.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_32.isChecked() || chB_65.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_65) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_107) {
		            if (checked) {
		            	// Here chB_32 comes before chB_65 rather than at chB_107's place. The &&
		            	// and || of the same 19 terms give the same result in any order.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_65.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_65.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_108) {
		            if (checked) {
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_65.isChecked() && chB_109.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_65.isChecked() || chB_109.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_109) {
		            if (checked) {
		            	// As in the cheB_107 and cheB_108 branches, chB_32 sits after chB_64. Only
		            	// the left-out box differs.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_65.isChecked() && chB_110.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_65.isChecked() || chB_110.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  } else if (id == R.id.cheB_110) {
		            if (checked) {
		            	// Last branch: chB_65 takes chB_110's usual place in both lists. A click
		            	// from a box with no branch of its own falls past this one and changes
		            	// nothing.
		            	if (chB_33.isChecked() && chB_34.isChecked() && chB_35.isChecked() && chB_36.isChecked() && chB_37.isChecked() && chB_38.isChecked() && chB_39.isChecked() && chB_40.isChecked() && chB_41.isChecked() && chB_42.isChecked() && chB_43.isChecked() && chB_62.isChecked() && chB_63.isChecked() && chB_64.isChecked() && chB_32.isChecked() && chB_107.isChecked() && chB_108.isChecked() && chB_109.isChecked() && chB_65.isChecked()) {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check);}
		            	else {
		            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		        	}
		            else {
		            	if(chB_33.isChecked() || chB_34.isChecked() || chB_35.isChecked() || chB_36.isChecked() || chB_37.isChecked() || chB_38.isChecked() || chB_39.isChecked() || chB_40.isChecked() || chB_41.isChecked() || chB_42.isChecked() || chB_43.isChecked() || chB_62.isChecked() || chB_63.isChecked() || chB_64.isChecked() || chB_32.isChecked() || chB_107.isChecked() || chB_108.isChecked() || chB_109.isChecked() || chB_65.isChecked()){
	            		imgbt_Com2.setBackgroundResource(R.drawable.check1);}
		            	
		                else {imgbt_Com2.setBackgroundResource(R.drawable.check0);}}
		  }
	}
}
