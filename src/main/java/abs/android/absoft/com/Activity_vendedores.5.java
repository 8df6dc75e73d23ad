package abs.android.absoft.com;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

/**
 * The 24 boxes below form one group, and onSalesClicked shows the group's combined state on
 * imgbt_Fac2. To add or remove a box, edit the field list, add a branch for it, and add it to both
 * conditions of every other branch. A box missing from a branch's conditions is ignored whenever
 * that branch runs.
 */
public class Activity_vendedores extends Activity {

	/**
	 * Only its background resource is changed here, and it works as the group's summary icon. It
	 * must be assigned before the first call to onSalesClicked, because every path through that
	 * method ends in setBackgroundResource on it.
	 */
	ImageButton imgbt_Fac2;

	/**
	 * Each field must hold the view whose id has the same suffix, for example chB_10 with
	 * R.id.cheB_10 and cheB_30_1 with R.id.cheB_30_1. The branches choose by the clicked view's id
	 * but read the other boxes through these fields. A field bound to the wrong view makes the
	 * icon disagree with the screen, and an unassigned one throws NullPointerException.
	 */
	CheckBox chB_10,chB_11,chB_12,chB_13,chB_20,chB_21,chB_22,chB_23,chB_24,chB_25,chB_26,chB_27,chB_29,
	          chB_30,cheB_30_1,chB_31,chB_48,chB_49,chB_54,chB_55,chB_56,chB_57,chB_95,cheB_111;


	////////////////////////////////////   VENDEDOR

	// Shows "check" when all sales checkboxes are ticked, "check0" when none is, "check1" otherwise.
	public void onSalesClicked(View view) {		
		// The cast throws ClassCastException if this handler is attached to a view that is not a
		// CheckBox. The clicked box's new state comes from here, not from its field. That is why
		// each branch leaves the clicked box out and tests only the other 23.
		boolean checked = ((CheckBox) view).isChecked();
	
		// An id that matches none of the branches falls through them all and leaves the icon as it
		// was.
		int id1 = view.getId();
		if (id1 == R.id.cheB_10) {
			
			// A box that has just been ticked means the group cannot be empty, so only check (all
			// 24) or check1 (mixed) can result. A box that has just been unticked means the group
			// cannot be full, so only check0 (none) or check1 can result.
			if (checked) {
				// For example, if 22 of the other 23 are ticked, the first false ends the && chain
				// and the icon becomes check1. If all 23 are ticked, together with this box that
				// makes 24 of 24, and the icon becomes check.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
				                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			  else {
				// A single other box still ticked makes the group mixed and gives check1. Only
				// when all 23 others are false is the group empty and check0 shown.
				if((chB_11.isChecked()== false)&& (chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
					                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_11) {   

			if (checked) {
				// From this branch on, chB_10 takes the slot of the clicked box, and the clicked
				// box's own field is left out. Here chB_11 is the one left out and the rest keep
				// their order.
				if(chB_10.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
				                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				// Every unticked test must list the same 23 fields as the ticked test of its
				// branch, each compared with false. If a field is missing from one test but not
				// the other, the icon can show mixed for a group that is really full or empty.
				if((chB_10.isChecked()==false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                      imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_12) {    

			if (checked) {
				// chB_10 stands where chB_12 would be; chB_12's own state is in checked.
				if(chB_11.isChecked()&& chB_10.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {    
				if((chB_11.isChecked()== false)&&(chB_10.isChecked()== false)&& (chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_13) {  
			
			if (checked) {
				// chB_10 stands where chB_13 would be; chB_13's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_10.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_20) {  
			
			if (checked) {
				// chB_10 stands where chB_20 would be; chB_20's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_10.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_10.isChecked()== false)
				   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_21) {  
			
			if (checked) {
				// chB_10 stands where chB_21 would be; chB_21's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_10.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
				   &&(chB_10.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
				   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
				   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
				   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
				   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_22) {    
		
			if (checked) {
				// chB_10 stands where chB_22 would be; chB_22's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_10.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
					   &&(chB_21.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
					   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
					   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
					   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
					   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
						                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_23) {    

			if (checked) {
				// chB_10 stands where chB_23 would be; chB_23's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_10.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_24) {  

			if (checked) {
				// chB_10 stands where chB_24 would be; chB_24's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_10.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_10.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_25) {   	
		   
			if (checked) {
				// chB_10 stands where chB_25 would be; chB_25's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_10.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_26) {   
			   
			if (checked) {
				// chB_10 stands where chB_26 would be; chB_26's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_10.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_27) { 
			
			if (checked) {
				// chB_10 stands where chB_27 would be; chB_27's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_10.isChecked()&&chB_29.isChecked()&&
				chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_29) {  
			
			if (checked) {
				// chB_10 stands where chB_29 would be; chB_29's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_10.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {		
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_10.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_30) {     
		
			if (checked) {
				// chB_10 stands where chB_30 would be; chB_30's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_10.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_10.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_30_1) {    

			if (checked) {
				// chB_10 stands where cheB_30_1 would be; cheB_30_1's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& chB_10.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&	cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (chB_10.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_31) {     

			if (checked) {
				// chB_10 stands where chB_31 would be; chB_31's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_10.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_48) {    

			if (checked) {
				// chB_10 stands where chB_48 would be; chB_48's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_10.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_10.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_49) {    
		
			if (checked) {
				// chB_10 stands where chB_49 would be; chB_49's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_10.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
				                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_54) {    
	
			if (checked) {
				// chB_10 stands where chB_54 would be; chB_54's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_10.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_10.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_55) {   
		
			if (checked) {
				// chB_10 stands where chB_55 would be; chB_55's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				chB_10.isChecked()&& chB_56.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_10.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_56) { 	
	
			if (checked) {
				// chB_10 stands where chB_56 would be; chB_56's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_10.isChecked()&& chB_57.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {	
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_10.isChecked()== false)
						   &&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}		
		}
		else if (id1 == R.id.cheB_57) { 
			
			if (checked) {
				// chB_10 stands where chB_57 would be; chB_57's own state is in checked.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_10.isChecked()&&chB_95.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {		
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_95.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
		else if (id1 == R.id.cheB_95) {    
	
			if (checked) {
				// Here chB_10 comes before chB_57, and chB_57 takes the slot of the clicked
				// chB_95. The order of the && terms changes only where the chain stops, not its
				// result, because isChecked only reads state.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_10.isChecked()&&chB_57.isChecked()&&cheB_111.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                   imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				// Same 23 fields as the ticked test above, in the same shifted order, each
				// required to be false.
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_57.isChecked()== false)&&(cheB_111.isChecked()== false))
							                                                   imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
		}
		else if (id1 == R.id.cheB_111) { 
	
			if (checked) {
				// cheB_111 is the box left out here, and chB_10, chB_57 and chB_95 fill the last
				// three slots. The result is the same as for any other order of these terms.
				if(chB_11.isChecked()&& chB_12.isChecked()&&chB_13.isChecked()&&chB_20.isChecked()&&chB_21.isChecked()&&chB_22.isChecked()&&
				   chB_23.isChecked()&& chB_24.isChecked()&& chB_25.isChecked()&&chB_26.isChecked()&&chB_27.isChecked()&&chB_29.isChecked()&&
				   chB_30.isChecked()&& cheB_30_1.isChecked()&&chB_31.isChecked()&&chB_48.isChecked()&&chB_49.isChecked()&&chB_54.isChecked()&&
				   chB_55.isChecked()&& chB_56.isChecked()&& chB_10.isChecked()&&chB_57.isChecked()&&chB_95.isChecked())
					                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check);
				else                                                        imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}
			else {
				// Same 23 fields as the ticked test above, each required to be false before check0
				// is shown.
				if((chB_11.isChecked()== false)&&(chB_12.isChecked()== false)&&(chB_13.isChecked()== false)&&(chB_20.isChecked()== false)
						   &&(chB_21.isChecked()== false)&&(chB_22.isChecked()== false)&&(chB_23.isChecked()== false)&&(chB_24.isChecked()== false)
						   &&(chB_25.isChecked()== false)&&(chB_26.isChecked()== false)&&(chB_27.isChecked()== false)&&(chB_29.isChecked()== false)
						   &&(chB_30.isChecked()== false)&& (cheB_30_1.isChecked()== false)&&(chB_31.isChecked()== false)&&(chB_48.isChecked()== false)
						   &&(chB_49.isChecked()== false)&&(chB_54.isChecked()== false)&&(chB_55.isChecked()== false)&& (chB_56.isChecked()== false)
						   &&(chB_10.isChecked()== false)&&(chB_57.isChecked()== false)&&(chB_95.isChecked()== false))
							                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check0);
				else                                                    imgbt_Fac2.setBackgroundResource(R.drawable.check1);
			}	
		}
  	}
}
