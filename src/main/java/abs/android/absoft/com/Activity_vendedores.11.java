package abs.android.absoft.com;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class Activity_vendedores extends Activity {
    String query_No;String type="";String textoselected1; String textoselected2; String textoselected3;String textoselected4;
    String tipo_usuarioA; String tipo_usuarioV;String tc=""; private ProgressDialog pDialog; String permisos;
    private MiTareaAsincronaDialog tarea2;
    /**
     * Shows a confirmation dialog before saving the form. msg17 serves as both the prompt text and
     * the confirm button label, and msg18 labels the cancel button.
     */
    public void crearDialogSelect1(){
        final Dialog dialogC = new Dialog(this);
        dialogC.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The dialog is not cancellable, so only the two buttons can close it.
        dialogC.setCancelable(false);
        dialogC.setContentView(R.layout.dialog_save_fra);
        dialogC.show();

        TextView txt=(TextView)dialogC.findViewById(R.id.tview_3);
        txt.setVisibility(View.VISIBLE);txt.setText(msg17);
        Button btn1=(Button)dialogC.findViewById(R.id.bt_1);
        Button btn2=(Button)dialogC.findViewById(R.id.bt_2);
        btn1.setVisibility(View.VISIBLE); btn2.setVisibility(View.VISIBLE);
        btn1.setText(msg17);btn2.setText(msg18);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog is closed first, so it disappears whether or not the
                // user has permission.
                dialogC.cancel();
                // Only users whose permission string contains "07S" may save; anyone else just
                // sees msgb71, because the dialog is already closed. permisos, tipo_usuarioV and
                // tipo_usuarioA must be non-null here, or this click throws.
                if(permisos.contains("07S")){
                    // These fields are all filled before the task is started, so they must be
                    // complete by that point.
                    query_No="facturar";
                    textoselected1=txt_1.getText().toString();textoselected2=txt_2.getText().toString();textoselected3=txt_3.getText().toString();textoselected4="";
                    // The spinner's selected view must be a TextView. getSelectedView() returns
                    // null when nothing is selected, and this line then throws.
                    TextView selected = (TextView) spinner1.getSelectedView();tc=selected.getText().toString();
                    // tipo_usuarioV is checked before tipo_usuarioA, so V wins if both labels
                    // match. If neither matches, type keeps its previous value, which starts as
                    // "".
                    if(tipo_usuarioV.equalsIgnoreCase(tc)){
                        type="V";
                    }else if(tipo_usuarioA.equalsIgnoreCase(tc)){
                        type="A";
                    }
                    // Build the permission code string from the checked boxes
                    if(chB_1.isChecked()){textoselected4="01S";}if(chB_2.isChecked()){textoselected4+="02S";}if(chB_3.isChecked()){textoselected4+="03S";}if(chB_4.isChecked()){textoselected4+="04S";}if(chB_5.isChecked()){textoselected4+="05S";}
                    // Codes are appended in ascending box order with no separator. The first box
                    // assigns rather than appends, which is harmless only because the string was
                    // reset to "" just above.
                    if(chB_6.isChecked()){textoselected4+="06S";}if(chB_7.isChecked()){textoselected4+="07S";}if(chB_8.isChecked()){textoselected4+="08S";}if(chB_9.isChecked()){textoselected4+="09S";}if(chB_10.isChecked()){textoselected4+="10S";}
                    if(chB_11.isChecked()){textoselected4+="11S";}if(chB_12.isChecked()){textoselected4+="12S";}if(chB_13.isChecked()){textoselected4+="13S";}if(chB_14.isChecked()){textoselected4+="14S";}if(chB_15.isChecked()){textoselected4+="15S";}
                    if(chB_16.isChecked()){textoselected4+="16S";}if(chB_17.isChecked()){textoselected4+="17S";}if(chB_18.isChecked()){textoselected4+="18S";}if(chB_19.isChecked()){textoselected4+="19S";}if(chB_20.isChecked()){textoselected4+="20S";}
                    if(chB_21.isChecked()){textoselected4+="21S";}if(chB_22.isChecked()){textoselected4+="22S";}if(chB_23.isChecked()){textoselected4+="23S";}if(chB_24.isChecked()){textoselected4+="24S";}if(chB_25.isChecked()){textoselected4+="25S";}
                    if(chB_26.isChecked()){textoselected4+="26S";}if(chB_27.isChecked()){textoselected4+="27S";}if(chB_28.isChecked()){textoselected4+="28S";}if(chB_29.isChecked()){textoselected4+="29S";}if(chB_30.isChecked()){textoselected4+="30S";}
                    if(chB_31.isChecked()){textoselected4+="31S";}if(chB_32.isChecked()){textoselected4+="32S";}if(chB_33.isChecked()){textoselected4+="33S";}if(chB_34.isChecked()){textoselected4+="34S";}if(chB_35.isChecked()){textoselected4+="35S";}
                    if(chB_36.isChecked()){textoselected4+="36S";}if(chB_37.isChecked()){textoselected4+="37S";}if(chB_38.isChecked()){textoselected4+="38S";}if(chB_39.isChecked()){textoselected4+="39S";}if(chB_40.isChecked()){textoselected4+="40S";}
                    if(chB_41.isChecked()){textoselected4+="41S";}if(chB_42.isChecked()){textoselected4+="42S";}if(chB_43.isChecked()){textoselected4+="43S";}if(chB_44.isChecked()){textoselected4+="44S";}if(chB_45.isChecked()){textoselected4+="45S";}
                    if(chB_46.isChecked()){textoselected4+="46S";}if(chB_47.isChecked()){textoselected4+="47S";}if(chB_48.isChecked()){textoselected4+="48S";}if(chB_49.isChecked()){textoselected4+="49S";}if(chB_50.isChecked()){textoselected4+="50S";}
                    if(chB_51.isChecked()){textoselected4+="51S";}if(chB_52.isChecked()){textoselected4+="52S";}if(chB_53.isChecked()){textoselected4+="53S";}if(chB_54.isChecked()){textoselected4+="54S";}if(chB_55.isChecked()){textoselected4+="55S";}
                    if(chB_56.isChecked()){textoselected4+="56S";}if(chB_57.isChecked()){textoselected4+="57S";}if(chB_58.isChecked()){textoselected4+="58S";}if(chB_59.isChecked()){textoselected4+="59S";}if(chB_60.isChecked()){textoselected4+="60S";}
                    if(chB_61.isChecked()){textoselected4+="61S";}if(chB_62.isChecked()){textoselected4+="62S";}if(chB_63.isChecked()){textoselected4+="63S";}if(chB_64.isChecked()){textoselected4+="64S";}if(chB_65.isChecked()){textoselected4+="65S";}
                    if(chB_66.isChecked()){textoselected4+="66S";}if(chB_67.isChecked()){textoselected4+="67S";}if(chB_69.isChecked()){textoselected4+="69S";}if(chB_70.isChecked()){textoselected4+="70S";}if(chB_71.isChecked()){textoselected4+="71S";}
                    if(chB_72.isChecked()){textoselected4+="72S";}if(chB_73.isChecked()){textoselected4+="73S";}if(chB_74.isChecked()){textoselected4+="74S";}if(chB_75.isChecked()){textoselected4+="75S";}if(chB_76.isChecked()){textoselected4+="76S";}
                    if(chB_77.isChecked()){textoselected4+="77S";}if(chB_78.isChecked()){textoselected4+="78S";}if(chB_79.isChecked()){textoselected4+="79S";}if(chB_80.isChecked()){textoselected4+="80S";}if(chB_81.isChecked()){textoselected4+="81S";}
                    if(chB_82.isChecked()){textoselected4+="82S";}if(chB_83.isChecked()){textoselected4+="83S";}if(chB_84.isChecked()){textoselected4+="84S";}if(chB_85.isChecked()){textoselected4+="85S";}if(chB_86.isChecked()){textoselected4+="86S";}
                    if(chB_87.isChecked()){textoselected4+="87S";}if(chB_88.isChecked()){textoselected4+="88S";}if(chB_89.isChecked()){textoselected4+="89S";}if(chB_90.isChecked()){textoselected4+="90S";}if(chB_91.isChecked()){textoselected4+="91S";}
                    if(chB_92.isChecked()){textoselected4+="92S";}if(chB_93.isChecked()){textoselected4+="93S";}if(chB_94.isChecked()){textoselected4+="94S";}if(chB_95.isChecked()){textoselected4+="95S";}if(chB_96.isChecked()){textoselected4+="96S";}
                    // From box 100 on, codes switch to a "Z" series numbered from 01, so each code
                    // stays three characters. For example, boxes 1, 7 and 100 give "01S07S01Z".
                    if(chB_97.isChecked()){textoselected4+="97S";}if(chB_98.isChecked()){textoselected4+="98S";}if(chB_99.isChecked()){textoselected4+="99S";}if(chB_100.isChecked()){textoselected4+="01Z";
                    }if(chB_101.isChecked()){textoselected4+="02Z";}if(chB_102.isChecked()){textoselected4+="03Z";}if(chB_103.isChecked()){textoselected4+="04Z";}if(chB_104.isChecked()){textoselected4+="05Z";
                    }if(chB_105.isChecked()){textoselected4+="06Z";}if(chB_106.isChecked()){textoselected4+="07Z";}if(chB_107.isChecked()){textoselected4+="08Z";
                    }if(chB_108.isChecked()){textoselected4+="09Z";}if(chB_109.isChecked()){textoselected4+="10Z";}if(chB_110.isChecked()){textoselected4+="11Z";
                    }if(cheB_111.isChecked()){textoselected4+="12Z";}if(chB_112.isChecked()){textoselected4+="13Z";}if(cheB_30_1.isChecked()){textoselected4+="14Z";}

                    // A new non-cancellable progress dialog is stored in the field on every
                    // confirm, before the task is created.
                    pDialog = new ProgressDialog(Activity_vendedores.this);
                    pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    pDialog.setMessage("Procesando...");pDialog.setCancelable(false);pDialog.setCanceledOnTouchOutside(false);
                    pDialog.setMax(100);
                    // A fresh task is needed on every confirm because an AsyncTask instance can
                    // only be executed once.
                    tarea2 = new MiTareaAsincronaDialog();
                    tarea2.execute();
                }else{
                    Toast.makeText(getApplicationContext(),msgb71,Toast.LENGTH_LONG).show();
                }
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogC.cancel();
            }
        });
    }
    /**
     * msgb71, msg17 and msg18 must be set before crearDialogSelect1 runs. Otherwise setText
     * receives null and the toast is built from null.
     */
    String msgb71; String msg17; String msg18;
    CheckBox chB_1,chB_2,chB_3,chB_4,chB_5,chB_6,chB_7,chB_8,chB_9,chB_10,chB_11,chB_12,chB_13,chB_14,chB_15,chB_16,chB_17,chB_18,chB_19,chB_20,chB_21,chB_22,chB_23,chB_24,chB_25,chB_26,chB_27,chB_28,chB_29,chB_30,chB_31,chB_32,chB_33,chB_34,chB_35,chB_36,chB_37,chB_38,chB_39,chB_40,chB_41,chB_42,chB_43,chB_44,chB_45,chB_46,chB_47,chB_48,chB_49,chB_50,chB_51,chB_52,chB_53,chB_54,chB_55,chB_56;
    CheckBox chB_57,chB_58,chB_59,chB_60,chB_61,chB_62,chB_63,chB_64,chB_65,chB_66,chB_67,chB_69,chB_70,chB_71,chB_72,chB_73,chB_74,chB_75,chB_76,chB_77,chB_78,chB_79,chB_80,chB_81,chB_82,chB_83,chB_84,chB_85,chB_86,chB_87,chB_88,chB_89;
    CheckBox chB_90,chB_91,chB_92,chB_93,chB_94,chB_95,chB_96,chB_97,chB_98,chB_99,chB_100,chB_101,chB_102,chB_103,chB_104,chB_105,chB_106,chB_107,chB_108,chB_109,chB_110,cheB_111,chB_112,cheB_30_1;
    EditText txt_1;EditText txt_2;EditText txt_3;Spinner spinner1;
}
