package abs.android.absoft.com;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

/**
 * Screen of 32 check boxes whose combined state is shown on the background of imgbt_Rep2 by
 * onCheckboxClicked. The box numbers have gaps: 44 to 46, 67, 69 to 91, 93, 94 and 104 to 106,
 * which is 3 + 1 + 23 + 2 + 3 = 32 boxes. There is no chB_68, chB_92 or chB_95 to chB_103.
 */
public class Activity_vendedores extends Activity{
	/**
	 * Its background is the only thing onCheckboxClicked changes. It must refer to a view before
	 * the first click reaches that method, or every setBackgroundResource call throws
	 * NullPointerException.
	 */
	ImageButton imgbt_Rep2;
	/**
	 * Every field here must hold a CheckBox before the first click, because each branch of
	 * onCheckboxClicked calls isChecked on 31 of them. Field chB_N pairs with layout id
	 * R.id.cheB_N (the id has the extra "e"). Adding a box takes four changes: a new field, a new
	 * branch, and one more term in both conditions of every existing branch.
	 */
	CheckBox chB_44, chB_45, chB_46, chB_67, chB_69, chB_70, chB_71,
			chB_72, chB_73, chB_74, chB_75, chB_76, chB_77, chB_78, chB_79,
			chB_80, chB_81, chB_82, chB_83, chB_84, chB_85, chB_86, chB_87,
			chB_88, chB_89, chB_90, chB_91, chB_93, chB_94, chB_104, chB_105,
			chB_106;
	
	// Sets the background of the report button: "check" when every box is
	// checked, "check0" when none is, "check1" when only some are.
	public void onCheckboxClicked(View view) {
		// Is the view now checked?
		boolean checked = ((CheckBox) view).isChecked();
		
		// The cast above throws ClassCastException unless the clicked view is a CheckBox. A
		// CheckBox toggles itself before its click is reported, so `checked` already holds the new
		// state. That is why the clicked box is judged by `checked` and left out of the isChecked
		// lists below.
		int id1 = view.getId();
		// Only the 32 ids in this chain are handled. A view with any other id leaves the
		// background as it was. The background is also only recomputed when this method runs, so a
		// box changed without a call here is not reflected until the next click.
		if (id1 == R.id.cheB_44) {
			// A box that has just become checked rules out "check0", since at least one box is now
			// checked. Only "check" and "check1" remain.
			if (checked) {
				// Worked case: if the other 31 boxes are all checked, checking chB_44 gives
				// "check". If even one of them, say chB_90, is still unchecked, the && chain stops
				// at that box and "check1" is used.
				if (chB_45.isChecked() && chB_46.isChecked() && chB_67.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				// A box that has just been unchecked rules out "check", so only "check0" and
				// "check1" remain. Unchecking chB_44 while chB_45 is still checked gives "check1".
				// If chB_44 was the last checked box, all 31 others fail isChecked and "check0" is
				// set.
				if (!chB_45.isChecked() && !chB_46.isChecked() && !chB_67.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_45) {
			// chB_45 is the clicked box here, so it is the one name absent from both lists below.
			// Each list must still name the other 31 boxes.
			if (checked) {
				if (chB_44.isChecked() && chB_46.isChecked() && chB_67.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				// This list must be the same set of 31 boxes as the checked-case list above it, so
				// that checking and unchecking chB_45 compare against the same group.
				if (!chB_44.isChecked() && !chB_46.isChecked() && !chB_67.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_46) {
			// For cheB_46 both lists skip chB_46 and keep the other 31, chB_44 and chB_45
			// included.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_67.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_67.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_67) {
			// For cheB_67 the lists go straight from chB_46 to chB_69. That matches the field
			// list, which has no chB_68.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_69.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_69.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_69) {
			// For cheB_69 the lists keep chB_67 and skip chB_69. Every other box appears once in
			// each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_70.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_70.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_70) {
			// For cheB_70 the skipped name is chB_70. The two lists of this branch must name the
			// same 31 boxes.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_71.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_71.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_71) {
			// For cheB_71 the skipped name is chB_71, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_72.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_72.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_72) {
			// For cheB_72 the skipped name is chB_72, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_73.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_73.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_73) {
			// For cheB_73 the skipped name is chB_73, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_74.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_74.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_74) {
			// For cheB_74 the skipped name is chB_74, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_75.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_75.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_75) {
			// For cheB_75 the skipped name is chB_75, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_76.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_76.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_76) {
			// For cheB_76 the skipped name is chB_76, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_77.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_77.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_77) {
			// For cheB_77 the skipped name is chB_77, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_78.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_78.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_78) {
			// For cheB_78 the skipped name is chB_78, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_79.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_79.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_79) {
			// For cheB_79 the skipped name is chB_79, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_80.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_80.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_80) {
			// For cheB_80 the skipped name is chB_80, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_81.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_81.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_81) {
			// For cheB_81 the skipped name is chB_81, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_82.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_82.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_82) {
			// For cheB_82 the skipped name is chB_82, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_83.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_83.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_83) {
			// For cheB_83 the skipped name is chB_83, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_84.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_84.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_84) {
			// For cheB_84 the skipped name is chB_84, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_85.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_85.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_85) {
			// For cheB_85 the skipped name is chB_85, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_86.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_86.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_86) {
			// For cheB_86 the skipped name is chB_86, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_87.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_87.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_87) {
			// For cheB_87 the skipped name is chB_87, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_88) {
			// For cheB_88 the skipped name is chB_88, with the other 31 boxes in each list.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_87.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_87.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_89) {
			// From this branch on, the terms are not in numeric order; here chB_88 comes before
			// chB_87. isChecked has no side effects and && only decides how early the chain stops,
			// so the order does not change the result. When editing, check that each list is the
			// 31 boxes other than chB_89.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_87.isChecked() && chB_90.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				// Same set as the checked-case list above, in the same order, so it also names
				// chB_87 after chB_88 and leaves out chB_89.
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_87.isChecked() && !chB_90.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_90) {
			// For cheB_90, chB_87 sits after chB_89 in both lists. The set is still every box
			// except chB_90.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_87.isChecked()
						&& chB_91.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_87.isChecked()
						&& !chB_91.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_91) {
			// For cheB_91, chB_87 takes the place where chB_91 would be. The set is every box
			// except chB_91.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_93.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_93.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_93) {
			// For cheB_93 the lists keep chB_91 and chB_94 and skip chB_93. chB_87 is again out of
			// numeric order, which does not affect the result.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_94.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_94.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_94) {
			// For cheB_94 the lists go from chB_93 to chB_104 and skip chB_94. chB_92 is not a
			// box, so its absence here is expected.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_104) {
			// For cheB_104 the lists keep chB_93, chB_94, chB_105 and chB_106 and skip chB_104.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_94.isChecked()
						&& chB_105.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_94.isChecked()
						&& !chB_105.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_105) {
			// For cheB_105, chB_94 is placed after chB_104 in both lists. The set is every box
			// except chB_105.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_104.isChecked()
						&& chB_94.isChecked() && chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_104.isChecked()
						&& !chB_94.isChecked() && !chB_106.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		} else if (id1 == R.id.cheB_106) {
			// For cheB_106, chB_94 is the last term of both lists. The set is every box except
			// chB_106, so all 32 ids of the chain are covered by one branch each.
			if (checked) {
				if (chB_44.isChecked() && chB_45.isChecked() && chB_46.isChecked()
						&& chB_67.isChecked() && chB_69.isChecked()
						&& chB_70.isChecked() && chB_71.isChecked()
						&& chB_72.isChecked() && chB_73.isChecked()
						&& chB_74.isChecked() && chB_75.isChecked()
						&& chB_76.isChecked() && chB_77.isChecked()
						&& chB_78.isChecked() && chB_79.isChecked()
						&& chB_80.isChecked() && chB_81.isChecked()
						&& chB_82.isChecked() && chB_83.isChecked()
						&& chB_84.isChecked() && chB_85.isChecked()
						&& chB_86.isChecked() && chB_88.isChecked()
						&& chB_89.isChecked() && chB_90.isChecked()
						&& chB_87.isChecked() && chB_91.isChecked()
						&& chB_93.isChecked() && chB_104.isChecked()
						&& chB_105.isChecked() && chB_94.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			} else {
				if (!chB_44.isChecked() && !chB_45.isChecked() && !chB_46.isChecked()
						&& !chB_67.isChecked() && !chB_69.isChecked()
						&& !chB_70.isChecked() && !chB_71.isChecked()
						&& !chB_72.isChecked() && !chB_73.isChecked()
						&& !chB_74.isChecked() && !chB_75.isChecked()
						&& !chB_76.isChecked() && !chB_77.isChecked()
						&& !chB_78.isChecked() && !chB_79.isChecked()
						&& !chB_80.isChecked() && !chB_81.isChecked()
						&& !chB_82.isChecked() && !chB_83.isChecked()
						&& !chB_84.isChecked() && !chB_85.isChecked()
						&& !chB_86.isChecked() && !chB_88.isChecked()
						&& !chB_89.isChecked() && !chB_90.isChecked()
						&& !chB_87.isChecked() && !chB_91.isChecked()
						&& !chB_93.isChecked() && !chB_104.isChecked()
						&& !chB_105.isChecked() && !chB_94.isChecked())
					imgbt_Rep2.setBackgroundResource(R.drawable.check0);
				else
					imgbt_Rep2.setBackgroundResource(R.drawable.check1);
			}
		}
	}
}
