package abs.android.absoft.com;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

/**
 * Holds one ImageButton and 23 CheckBoxes. onCashClicked sets the button's background from how
 * many of the boxes are checked. Every field is used on each click with no null test, so all 24
 * must be bound to their views before the first call. Otherwise isChecked or setBackgroundResource
 * throws NullPointerException.
 */
public class Activity_vendedores extends Activity {

	/**
	 * Summary icon for the 23 boxes below. onCashClicked is the only code here that writes it, and
	 * it always sets exactly one of the drawables check, check0 or check1. The icon therefore
	 * reflects the boxes only as of the last handled click.
	 */
	ImageButton imgbt_MC2;
	
	/**
	 * The 23 boxes tracked by onCashClicked. chB_47 is declared last but sits between chB_61 and
	 * chB_96 in the conditions; order does not matter because every test is a plain conjunction.
	 * Adding a box needs a new field, a new branch for its id, and its name in both lists of every
	 * existing branch. A box left out of one list is ignored only when that branch runs, so the
	 * icon would then depend on which box was clicked.
	 */
	CheckBox chB_14,chB_15,chB_16, chB_17,chB_18,chB_19, chB_50,chB_51,chB_52,chB_53,
	chB_58,chB_59,chB_60,chB_61,chB_96,chB_97,chB_98,chB_99,chB_100,chB_101,chB_102,chB_103,chB_47;
	
	
	// Click handler for the cash checkboxes: imgbt_MC2 shows "check" when all of them are
	// checked, "check0" when none is checked and "check1" when only some are.
	public void onCashClicked(View view) {
	    // Is the view now checked?
	    boolean checked = ((CheckBox) view).isChecked();
	    
	    // Check which checkbox was clicked
	    int id = view.getId();
	    // The cast to CheckBox above runs before any id is compared, so a view of another type
	    // throws ClassCastException. Each branch matches one R.id.cheB_ id and tests the 22
	    // sibling chB_ fields. The clicked box itself is taken from checked rather than read
	    // again, so the id tested here and the field left out of the lists must name the same
	    // view. An id matching none of the 23 tests leaves the icon unchanged.
	    if (id == R.id.cheB_14) {
	            // With the clicked box now on, at least one of 23 is checked, so this side can
	            // only pick check or check1, never check0.
	            if (checked){
	            	// All 22 others must be checked for check. && stops at the first unchecked
	            	// box, so term order changes only how many calls run, not the result. Example:
	            	// with 21 others checked, checking this one gives 22 of 23 and check1; with
	            	// all 22 checked, the same click gives check.
	            	if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
			            && chB_102.isChecked() && chB_103.isChecked() ){
	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
	            	}else{
	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            	}
	            }
	            else{
	            		// With the clicked box now off, at least one of 23 is unchecked, so this
	            		// side can only pick check0 or check1, never check. Example: clearing one
	            		// box of a full set leaves 22 checked and gives check1; clearing the only
	            		// checked box gives check0.
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_15) {
	            // Same tests as the chB_14 branch, with chB_14 in the slot chB_15 holds there, so
	            // both lists still name the other 22 boxes.
	            if (checked){
	            	if (chB_14.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
			            && chB_102.isChecked() && chB_103.isChecked() ){
	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
	            	}else{
	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            	}
	            }
	            else{
	            		if  (!chB_14.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_16) {
	   			// chB_14 takes the slot of chB_16; the clicked box is the only one of the 23 left
	   			// out of both lists.
	   			if (checked){
	   				if (chB_15.isChecked() && chB_14.isChecked() && chB_17.isChecked() && chB_18.isChecked()
	   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
	   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
	   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
	   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
	   			            && chB_102.isChecked() && chB_103.isChecked() ){
	   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
	   	            	}else{
	   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
	   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_14.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_17) {
				// Here chB_14 replaces chB_17 in both lists, keeping the count of other boxes at
				// 22.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_14.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_14.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_18) {
				// chB_14 stands where chB_18 would be; the outcome follows the same all, none or
				// some rule.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_14.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_14.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_19) {
				// Both lists omit chB_19 and carry chB_14 in its place.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_14.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_14.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_50) {
				// chB_50 is the clicked box, so chB_14 fills its slot in both conditions.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_14.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_14.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_51) {
				// chB_14 fills the slot of chB_51, the clicked box, in both conditions.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_14.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_14.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_52) {
				// chB_52 is left out and chB_14 sits in its place; the other 21 names keep their
				// order.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_14.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_14.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_53) {
				// chB_14 replaces chB_53 in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_14.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_14.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_58) {
				// chB_58 is the clicked box here, so chB_14 takes its position in both conditions.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_14.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_14.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_59) {
				// chB_14 stands in for chB_59; both lists still hold 22 names.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_14.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_14.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_60) {
				// chB_60 is omitted and chB_14 fills its slot.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_14.isChecked()
		   			            && chB_61.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_14.isChecked()
	            			&& !chB_61.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_61) {
				// chB_14 replaces chB_61, the clicked box, in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_14.isChecked() && chB_47.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_14.isChecked() && !chB_47.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_47) {
				// chB_14 occupies the slot chB_47 holds in the earlier branches; the state of
				// chB_47 comes from checked.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_96) {
				// From this branch on, chB_14 sits where chB_47 is in the earlier branches, and
				// chB_47 moves into the clicked box's slot, here that of chB_96.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_47.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_47.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_97) {
				// chB_47 fills the slot of chB_97 and chB_14 that of chB_47, so chB_97 is the only
				// box left out.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_47.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_47.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_98) {
				// chB_47 takes the place of chB_98, the clicked box; every other name appears
				// once.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_47.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_47.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_99) {
				// chB_47 stands in for chB_99 in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_47.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_47.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_100) {
				// chB_100 is the clicked box, so chB_47 fills its slot and chB_14 fills that of
				// chB_47.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_47.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_47.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_101) {
				// chB_47 replaces chB_101; both conditions still cover the 22 other boxes.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_47.isChecked()
		   			            && chB_102.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_47.isChecked()
				            && !chB_102.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_102) {
				// chB_47 sits where chB_102 would be in both lists.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_47.isChecked() && chB_103.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_47.isChecked() && !chB_103.isChecked()){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    } else if (id == R.id.cheB_103) {
				// Last branch: chB_47 takes the slot of chB_103. A click on any id not matched up
				// to here falls through with the icon unchanged.
				if (checked){
					if (chB_15.isChecked() && chB_16.isChecked() && chB_17.isChecked() && chB_18.isChecked()
		   			            && chB_19.isChecked() && chB_50.isChecked() && chB_51.isChecked() && chB_52.isChecked()
		   			            && chB_53.isChecked() && chB_58.isChecked() && chB_59.isChecked() && chB_60.isChecked()
		   			            && chB_61.isChecked() && chB_14.isChecked() && chB_96.isChecked() && chB_97.isChecked()
		   			            && chB_98.isChecked() && chB_99.isChecked() && chB_100.isChecked() && chB_101.isChecked()
		   			            && chB_102.isChecked() && chB_47.isChecked() ){
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check);
		   	            	}else{
		   	            		imgbt_MC2.setBackgroundResource(R.drawable.check1);
		   	            	}
	            }
	            else{
	            		if  (!chB_15.isChecked() && !chB_16.isChecked() && !chB_17.isChecked() && !chB_18.isChecked()
	            			&& !chB_19.isChecked() && !chB_50.isChecked() && !chB_51.isChecked() && !chB_52.isChecked()
	            			&& !chB_53.isChecked() && !chB_58.isChecked() && !chB_59.isChecked() && !chB_60.isChecked()
	            			&& !chB_61.isChecked() && !chB_14.isChecked() && !chB_96.isChecked() && !chB_97.isChecked()
	            			&& !chB_98.isChecked() && !chB_99.isChecked() && !chB_100.isChecked() && !chB_101.isChecked()
				            && !chB_102.isChecked() && !chB_47.isChecked() ){
	            			imgbt_MC2.setBackgroundResource(R.drawable.check0);		
	            		}else{
	            			imgbt_MC2.setBackgroundResource(R.drawable.check1);
	            		}
	            }
	    }

	    }


}
