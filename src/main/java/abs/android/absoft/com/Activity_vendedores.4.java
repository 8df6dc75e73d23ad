package abs.android.absoft.com;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

/**
 * Screen with thirteen checkboxes and one image button whose background shows how many of those
 * boxes are ticked.
 */
public class Activity_vendedores extends Activity
{
    /**
     * Every click reads all thirteen fields, so each must be bound to its view before any box can
     * be clicked, or the handler throws NullPointerException. The same thirteen must appear in
     * every branch of onMLClicked.
     */
    CheckBox chB_1, chB_2, chB_3, chB_4, chB_5, chB_6, chB_7, chB_8, chB_9, chB_28, chB_66, chB_92, chB_112;

    /**
     * Its background is always one of three drawables: check when all thirteen boxes are ticked,
     * check0 when none are, and check1 for any mix.
     */
    ImageButton imgbt_LM2;

    // Actualiza el fondo de imgbt_LM2: todas las casillas marcadas, algunas o ninguna
    public void onMLClicked(View view)
    {
        // The cast assumes this handler is attached only to CheckBox views; any other view throws
        // ClassCastException. When the click handler runs the box has already toggled, so this is
        // its new state.
        boolean checked = ((CheckBox) view).isChecked();

        // An id that matches no branch below leaves the background unchanged.
        int id1 = view.getId();

        // Each branch takes the clicked box's state from checked and reads the other twelve
        // directly. Adding a box means adding a branch for it and adding it to the lists in every
        // other branch.
        if (id1 == R.id.cheB_1)
        {
                if (checked)
                {
                   // == true binds tighter than &&, so it applies only to chB_112. The result is
                   // the same as without it.
                   if ( chB_2.isChecked()&&chB_3.isChecked()&&chB_4.isChecked()&&chB_5.isChecked()&&
                        chB_6.isChecked()&&chB_7.isChecked()&&chB_8.isChecked()&&chB_9.isChecked()&&
                        chB_28.isChecked()&&chB_66.isChecked()&&chB_92.isChecked()&&chB_112.isChecked()== true)
                   {
                       // For example, ticking box 1 while the other twelve are ticked gives check.
                       // If even one of them is unticked, the result is check1.
                       imgbt_LM2.setBackgroundResource(R.drawable.check);
                   }

                    else
                   {
                       // This is also reached when the clicked box is the only ticked one, because
                       // one ticked box is already a mix.
                       imgbt_LM2.setBackgroundResource(R.drawable.check1);
                   }
                }

                else
                {
                    // The box was just unticked, so the result is check0 only if every other box
                    // is unticked too.
                    if ( chB_2.isChecked()==false && chB_3.isChecked()==false && chB_4.isChecked()==false && chB_5.isChecked()==false &&
                         chB_6.isChecked()==false && chB_7.isChecked()==false && chB_8.isChecked()==false && chB_9.isChecked()==false &&
                         chB_28.isChecked()==false && chB_66.isChecked()==false && chB_92.isChecked()==false && chB_112.isChecked()==false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }

                    else
                    {
                        // For example, unticking box 1 while only box 66 stays ticked gives
                        // check1.
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_2)
        {
                // Same test as the box 1 branch, with chB_1 in the list instead of chB_2.
                if (checked)
                {

                    if ( chB_1.isChecked()&& chB_3.isChecked()&& chB_4.isChecked()&& chB_5.isChecked()&&
                         chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                         chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked()== true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    // These are the same twelve boxes as in the ticked case above. Only the test
                    // differs, all false instead of all true.
                    if ( chB_1.isChecked() == false && chB_3.isChecked() == false && chB_4.isChecked() == false && chB_5.isChecked() == false &&
                         chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                         chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_3)
        {
                // Same test, with chB_3 left out of the list because its state comes from checked.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_4.isChecked() && chB_5.isChecked() &&
                        chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_4.isChecked() == false && chB_5.isChecked() == false &&
                        chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_4)
        {
                // Same test, with chB_4 left out of the list.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                        chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                        chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_5)
        {
                // Same test, with chB_5 left out of the list.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_4.isChecked() &&
                        chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_4.isChecked() == false &&
                        chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_6)
        {
                // Same test, with chB_6 left out of the list.
                if (checked)
                {

                    // From here on, chB_4 sits in the slot the clicked box would hold, so the
                    // order varies between branches. Only the set matters: the other twelve boxes.
                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                        chB_4.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                        chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                        chB_4.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                        chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_7)
        {
                // Same test, with chB_7 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_4.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_4.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_8)
        {
                // Same test, with chB_8 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_4.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_4.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_9)
        {
                // Same test, with chB_9 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_4.isChecked() &&
                            chB_28.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_4.isChecked() == false &&
                            chB_28.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_28)
        {
                // Same test, with chB_28 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_4.isChecked() && chB_66.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_4.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_66)
        {
                // Same test, with chB_66 left out and chB_4 moved into its slot.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_4.isChecked() && chB_92.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_4.isChecked() == false && chB_92.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_92)
        {
                // Same test, with chB_92 left out. chB_4 and chB_66 have shifted one place along.
                if (checked)
                {

                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_4.isChecked() && chB_66.isChecked() && chB_112.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_4.isChecked() == false && chB_66.isChecked() == false && chB_112.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
        else if (id1 == R.id.cheB_112)
        {
                // Same test, with chB_112 left out. chB_92 now takes the last slot in the list.
                if (checked)
                {

                    // Here == true applies to chB_92, the last term, and again changes nothing.
                    if (chB_1.isChecked() && chB_2.isChecked() && chB_3.isChecked() && chB_5.isChecked() &&
                            chB_6.isChecked() && chB_7.isChecked() && chB_8.isChecked() && chB_9.isChecked() &&
                            chB_28.isChecked() && chB_4.isChecked() && chB_66.isChecked() && chB_92.isChecked() == true)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
                else
                {
                    // All twelve other boxes must be unticked for check0. Unticking box 112 while
                    // any other is ticked gives check1.
                    if (chB_1.isChecked() == false && chB_2.isChecked() == false && chB_3.isChecked() == false && chB_5.isChecked() == false &&
                            chB_6.isChecked() == false && chB_7.isChecked() == false && chB_8.isChecked() == false && chB_9.isChecked() == false &&
                            chB_28.isChecked() == false && chB_4.isChecked() == false && chB_66.isChecked() == false && chB_92.isChecked() == false)
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check0);
                    }
                    else
                    {
                        imgbt_LM2.setBackgroundResource(R.drawable.check1);
                    }
                }
        }
    }
}
