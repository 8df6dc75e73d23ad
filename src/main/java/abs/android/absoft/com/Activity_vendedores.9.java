package abs.android.absoft.com;

import abs.android.absoft.com.Metodos.Metodos;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screen for editing one seller/user. traerdatos() fills it from stored preferences, from the
 * application object and, when opened from the seller list, from the intent extras.
 */
public class Activity_vendedores extends Activity {
    Spinner spinner1;

    String tipo_usuarioA, tipo_usuarioV;

    EditText txt_1, txt_2, txt_3;

    String lay36;

    Button btn_savecontact;
      // Vaiables del usuario
      String emailreg, passwordreg, spin = "", CadenaBancos = "", CadenaCons = "";
      String actualCompany, actualTipoUser, actualCompName;
      ArrayList<String> list_banc = new ArrayList<String>();
      ArrayList<String> list_cons = new ArrayList<String>();
      String T_E;
      String fromform, codeClient, permisos;
      String textoselected1, textoselected2, textoselected3, textoselected4, textoselected5;

      /**
       * Each of these buttons shows one permission group in three states. check means every code
       * in the group is present, check0 means none is, and check1 means only some are.
       */
      ImageButton imgbt_LM2,imgbt_Rep2,imgbt_Fac2,imgbt_MC2,imgbt_Com2;
      /**
       * One box per permission code. The numbering skips 68, and no "68S" code is read anywhere.
       * cheB_111 and cheB_30_1 use a different prefix, and their codes are given at the lines that
       * set them.
       */
      CheckBox chB_1,chB_2,chB_3,chB_4,chB_5,chB_6,chB_7,chB_8,chB_9,chB_10,chB_11,chB_12,chB_13,chB_14,chB_15,chB_16,chB_17,chB_18,chB_19,
    	  chB_20,chB_21,chB_22,chB_23,chB_24,chB_25,chB_26,chB_27,chB_28,chB_29,chB_30,chB_31,chB_32,chB_33,chB_34,chB_35,chB_36,chB_37,chB_38,
    	  chB_39,chB_40,chB_41,chB_42,chB_43,chB_44,chB_45,chB_46,chB_47,chB_48,chB_49,chB_50,chB_51,chB_52,chB_53,chB_54,chB_55,chB_56,chB_57,
    	  chB_58,chB_59,chB_60,chB_61,chB_62,chB_63,chB_64,chB_65,chB_66,chB_67,chB_69,chB_70,chB_71,chB_72,chB_73,chB_74,chB_75,chB_76,chB_77,
    	  chB_78,chB_79,chB_80,chB_81,chB_82,chB_83,chB_84,chB_85,chB_86,chB_87,chB_88,chB_89,chB_90,chB_91,chB_92,chB_93,chB_94,chB_95,chB_96,
    	  chB_97,chB_98,chB_99,chB_100,chB_101,chB_102,chB_103,chB_104,chB_105,chB_106,chB_107,chB_108,chB_109,chB_110,cheB_111,chB_112,cheB_30_1;


      
      /**
       * Loads session, company and list data, then, for an edit, fills the form. It needs
       * btn_savecontact, txt_1..txt_3, spinner1, every check box, the image buttons, lay36 and the
       * tipo_usuario strings to be set first. Otherwise the calls below throw
       * NullPointerException.
       */
      private void traerdatos() {
    	    // RECUPERAR DATOS DEL SHARED
    	    SharedPreferences preferences = getApplicationContext().getSharedPreferences("Variables", Context.MODE_PRIVATE);
    	    emailreg = preferences.getString("emailreg", "");
    	    passwordreg = preferences.getString("passwordreg", "");

    	    // The separator regex also removes whitespace around each "¬". String.split drops
    	    // trailing empty strings, so the list can be shorter than the field count when the
    	    // last fields are empty. Index 12 below needs at least 13 parts, or get() throws
    	    // IndexOutOfBoundsException.
    	    List<String> items = Arrays.asList(Metodos.datosCompany(getApplicationContext(), emailreg, passwordreg).split("\\s*\u00ac\\s*"));

    	    actualCompany = items.get(0);
    	    actualTipoUser = items.get(1);
    	    permisos = items.get(2);
    	    actualCompName = items.get(6);
    	    T_E = items.get(12);


    	    // getExtras() returns null when the intent has no extras. The fromform read below
    	    // assumes they are present.
    	    Bundle extras = getIntent().getExtras();

    	      CadenaBancos = ((variable) this.getApplication()).getCadenaBancos();
    	      CadenaCons = ((variable) this.getApplication()).getCadenaCons();


    	      fromform = extras.getString("fromform");

    	        // This test can come before the null check because "".equalsIgnoreCase(null) is
    	        // false. A null value passes here and is caught by the inner test. When the string
    	        // is empty or null, list_banc keeps its earlier value, which starts as an empty
    	        // list.
    	        if( !"".equalsIgnoreCase(CadenaBancos) ){
    	        	if(CadenaBancos !=  null){
    	        		// Unlike the company string, this split does not trim spaces around "¬",
    	        		// so any spaces stay inside the items. Example: "a¬b¬" gives [a, b]
    	        		// because the trailing empty item is dropped.
    	        		List<String> list = Arrays.asList(CadenaBancos.split("¬"));
    	         	    // Arrays.asList returns a fixed-size view. Copying it into an ArrayList
    	         	    // lets callers add or remove entries without
    	         	    // UnsupportedOperationException.
    	         	    list_banc = new ArrayList<String>(list);
    	  	        	  }
    	        }
    	      
    	        if( !"".equalsIgnoreCase(CadenaCons) ){
    	        	if(CadenaCons !=  null){
    	        		// Same handling as the bank list: not trimmed, trailing empty items
    	        		// dropped, and copied so it can be resized.
    	        		List<String> lisco = Arrays.asList(CadenaCons.split("¬"));
		      	         list_cons = new ArrayList<String>(lisco);}
    	        }

    	       
    	        // The literal comes first, so a missing "fromform" extra just skips the edit
    	        // branch. Opened any other way, the fields, spinner and boxes keep their layout
    	        // defaults.
    	        if ( "listvendedores".equalsIgnoreCase(fromform)){
    	        	  
    	        	  btn_savecontact.setText(lay36);
    	        	  codeClient = extras.getString("codeClient");
    		          textoselected1 = extras.getString("textoselected1");
    		          txt_1.setText(textoselected1);
    		          textoselected2 = extras.getString("textoselected2");
    		          txt_2.setText(textoselected2);
    		          textoselected3 = extras.getString("textoselected3");
    		          txt_3.setText(textoselected3);
    		          textoselected4 = extras.getString("textoselected4");
    		            Log.i("jiojio", "4_"+textoselected4);
    		          
    		          textoselected5 = extras.getString("textoselected5");

    		          // spin and textoselected5 come from the same extra. spin is the copy
    		          // compared against the two user types.
    		          spin = extras.getString("textoselected5");
    		             
    		          // tipo_usuarioV and tipo_usuarioA must be non-null. If spin matches neither,
    		          // the spinner keeps its current selection.
    		          if (tipo_usuarioV.equalsIgnoreCase(spin) )
    		          {	  String compareValue2 = tipo_usuarioV;
    		            // The match against spin ignores case. getPosition uses equals, however,
    		            // so the adapter must hold tipo_usuarioV spelled exactly this way.
    		            // ArrayAdapter.getPosition returns -1 when the item is absent.
    		            ArrayAdapter myAdap2 = (ArrayAdapter) spinner1.getAdapter();
    		            int spinnerPosition2 = myAdap2.getPosition(compareValue2);
    		                   spinner1.setSelection(spinnerPosition2);}
    		          else if (tipo_usuarioA.equalsIgnoreCase(spin) )
    		          {	  String compareValue1 = tipo_usuarioA;
    		            ArrayAdapter myAdap = (ArrayAdapter) spinner1.getAdapter();
    		            int spinnerPosition1 = myAdap.getPosition(compareValue1);
    		                   spinner1.setSelection(spinnerPosition1);
    		             }
    		          
    		             
    		          // textoselected4 must be non-null past this point. It is a run of permission
    		          // codes, each two digits plus "S" or "Z". Every test uses contains, so a
    		          // code counts wherever its three characters occur, not only as a separate
    		          // token. This group has 32 codes: 44S-46S, 67S, 69S-91S, 93S, 94S and
    		          // 05Z-07Z. Example: with 10 of the 32 present, neither the all test nor the
    		          // none test holds, so the button gets check1.
    		          if( textoselected4.contains("44S") && textoselected4.contains("45S") && textoselected4.contains("46S") && textoselected4.contains("67S")
    		        		  && textoselected4.contains("69S") && textoselected4.contains("70S") && textoselected4.contains("71S") && textoselected4.contains("72S")
    		        		  && textoselected4.contains("73S") && textoselected4.contains("74S") && textoselected4.contains("75S") && textoselected4.contains("76S")
    		        		  && textoselected4.contains("77S") && textoselected4.contains("78S") && textoselected4.contains("79S") && textoselected4.contains("80S")
    		        		  && textoselected4.contains("81S") && textoselected4.contains("82S") && textoselected4.contains("83S") && textoselected4.contains("84S")
    		        		  && textoselected4.contains("85S") && textoselected4.contains("86S") && textoselected4.contains("87S") && textoselected4.contains("88S")
    		        		  && textoselected4.contains("89S") && textoselected4.contains("90S") && textoselected4.contains("91S") && textoselected4.contains("93S")
    		        		  && textoselected4.contains("94S") && textoselected4.contains("05Z") && textoselected4.contains("06Z") && textoselected4.contains("07Z")){
    		        	   imgbt_Rep2.setBackgroundResource( R.drawable.check );}
    		        	  
    		        else if(!textoselected4.contains("44S") && !textoselected4.contains("45S") && !textoselected4.contains("46S") && !textoselected4.contains("67S")
 		        		  && !textoselected4.contains("69S") && !textoselected4.contains("70S") && !textoselected4.contains("71S") && !textoselected4.contains("72S")
 		        		  && !textoselected4.contains("73S") && !textoselected4.contains("74S") && !textoselected4.contains("75S") && !textoselected4.contains("76S")
 		        		  && !textoselected4.contains("77S") && !textoselected4.contains("78S") && !textoselected4.contains("79S") && !textoselected4.contains("80S")
 		        		  && !textoselected4.contains("81S") && !textoselected4.contains("82S") && !textoselected4.contains("83S") && !textoselected4.contains("84S")
 		        		  && !textoselected4.contains("85S") && !textoselected4.contains("86S") && !textoselected4.contains("87S") && !textoselected4.contains("88S")
 		        		  && !textoselected4.contains("89S") && !textoselected4.contains("90S") && !textoselected4.contains("91S") && !textoselected4.contains("93S")
 		        		  && !textoselected4.contains("94S") && !textoselected4.contains("05Z") && !textoselected4.contains("06Z") && !textoselected4.contains("07Z")){
 		        	   imgbt_Rep2.setBackgroundResource( R.drawable.check0 );}
    		        	  
    		        	  else{imgbt_Rep2.setBackgroundResource( R.drawable.check1 );}
    		          
    		          
    		          // The 13 codes of this group are 01S-09S, 28S, 66S, 92S and 13Z. Across all
    		          // five groups, every code read below belongs to exactly one group. A new
    		          // code needs adding to both conditions of its group.
    		          if( textoselected4.contains("01S") && textoselected4.contains("02S") && textoselected4.contains("03S") && textoselected4.contains("04S") 
    		        	 &&  textoselected4.contains("05S") && textoselected4.contains("06S") && textoselected4.contains("07S") && textoselected4.contains("08S") 
    		        	 && textoselected4.contains("09S") && textoselected4.contains("28S") && textoselected4.contains("66S") && textoselected4.contains("92S") 
    		        	 && textoselected4.contains("13Z") ){
     		        	   imgbt_LM2.setBackgroundResource( R.drawable.check );}
     		        	  
    		          else if(!textoselected4.contains("01S") && !textoselected4.contains("02S")&& !textoselected4.contains("03S")&&  !textoselected4.contains("04S") 
   		        	       && !textoselected4.contains("05S")&& !textoselected4.contains("06S")&& !textoselected4.contains("07S")&& !textoselected4.contains("08S") 
   		        	       && !textoselected4.contains("09S")&& !textoselected4.contains("28S")&& !textoselected4.contains("66S")&& !textoselected4.contains("92S") 
   		        	       && !textoselected4.contains("13Z") ){
   		        	   imgbt_LM2.setBackgroundResource( R.drawable.check0 );}
     		        	  
     		        	  else{imgbt_LM2.setBackgroundResource( R.drawable.check1 );}
     		          		          
     		          // The 24 codes of this group are 10S-13S, 20S-27S, 29S-31S, 48S, 49S,
     		          // 54S-57S, 95S, 12Z and 14Z.
     		          if( textoselected4.contains("10S") && textoselected4.contains("11S") && textoselected4.contains("12S") && textoselected4.contains("13S") 
         		        	 &&  textoselected4.contains("20S") && textoselected4.contains("21S") && textoselected4.contains("22S") && textoselected4.contains("23S") 
         		        	 && textoselected4.contains("24S") && textoselected4.contains("25S") && textoselected4.contains("26S") && textoselected4.contains("27S") 
         		        	 && textoselected4.contains("29S") && textoselected4.contains("30S") && textoselected4.contains("31S") && textoselected4.contains("48S") 
         		        	&& textoselected4.contains("49S") && textoselected4.contains("54S") && textoselected4.contains("55S") && textoselected4.contains("56S") 
         		        	&& textoselected4.contains("57S") && textoselected4.contains("95S") && textoselected4.contains("12Z") && textoselected4.contains("14Z")){
          		        	   imgbt_Fac2.setBackgroundResource( R.drawable.check );}
          		          
     		            else if(!textoselected4.contains("10S") && !textoselected4.contains("11S") && !textoselected4.contains("12S") && !textoselected4.contains("13S") 
        		        	       && !textoselected4.contains("20S") && !textoselected4.contains("21S") && !textoselected4.contains("22S") && !textoselected4.contains("23S") 
        		        	       && !textoselected4.contains("24S") && !textoselected4.contains("25S") && !textoselected4.contains("26S") && !textoselected4.contains("27S") 
        		        	       && !textoselected4.contains("29S") && !textoselected4.contains("30S") && !textoselected4.contains("31S") && !textoselected4.contains("48S") 
        		        	       && !textoselected4.contains("49S") && !textoselected4.contains("54S") && !textoselected4.contains("55S") && !textoselected4.contains("56S") 
        		        	       && !textoselected4.contains("57S") && !textoselected4.contains("95S") && !textoselected4.contains("12Z") && !textoselected4.contains("14Z")){
          		        	   imgbt_Fac2.setBackgroundResource( R.drawable.check0 );}
          		        	  
          		        	  else{imgbt_Fac2.setBackgroundResource( R.drawable.check1 );}
          		          		          
          		          // The 20 codes of this group are 32S-43S, 62S-65S and 08Z-11Z.
          		          if( textoselected4.contains("32S") && textoselected4.contains("33S") && textoselected4.contains("34S") && textoselected4.contains("35S") 
              		        	 &&  textoselected4.contains("36S") && textoselected4.contains("37S") && textoselected4.contains("38S") && textoselected4.contains("39S") 
              		        	 && textoselected4.contains("40S") && textoselected4.contains("41S") && textoselected4.contains("42S") && textoselected4.contains("43S") 
              		        	 && textoselected4.contains("62S") && textoselected4.contains("63S") && textoselected4.contains("64S") && textoselected4.contains("65S")
              		        	 && textoselected4.contains("08Z") && textoselected4.contains("09Z") && textoselected4.contains("10Z") && textoselected4.contains("11Z")){
               		        	   imgbt_Com2.setBackgroundResource( R.drawable.check );}
               		          		          
          		          else if(!textoselected4.contains("32S") && !textoselected4.contains("33S") && !textoselected4.contains("34S") && !textoselected4.contains("35S") 
              		        	       && !textoselected4.contains("36S") && !textoselected4.contains("37S") && !textoselected4.contains("38S") && !textoselected4.contains("39S") 
              		        	       && !textoselected4.contains("40S") && !textoselected4.contains("41S") && !textoselected4.contains("42S") && !textoselected4.contains("43S") 
              		        	       && !textoselected4.contains("62S") && !textoselected4.contains("63S") && !textoselected4.contains("64S") && !textoselected4.contains("65S")
              		        	       && !textoselected4.contains("08Z") && !textoselected4.contains("09Z") && !textoselected4.contains("10Z") && !textoselected4.contains("11Z")){
               		        	   imgbt_Com2.setBackgroundResource( R.drawable.check0 );}
               		        	  
               		          else{imgbt_Com2.setBackgroundResource( R.drawable.check1 );}

               		          // The 23 codes of this group are 14S-19S, 47S, 50S-53S, 58S-61S,
               		          // 96S-99S and 01Z-04Z.
               		          if(textoselected4.contains("14S") && textoselected4.contains("15S") && textoselected4.contains("16S") && textoselected4.contains("17S") 
               		        	       && textoselected4.contains("18S") && textoselected4.contains("19S") &&  textoselected4.contains("50S") && textoselected4.contains("51S") 
               		        	       && textoselected4.contains("52S") && textoselected4.contains("53S") &&  textoselected4.contains("58S") && textoselected4.contains("59S") 
               		        	       && textoselected4.contains("60S") && textoselected4.contains("61S") && textoselected4.contains("47S") && textoselected4.contains("96S")
               		        	       && textoselected4.contains("97S") && textoselected4.contains("98S") && textoselected4.contains("99S") && textoselected4.contains("01Z")
               		        	       && textoselected4.contains("02Z") && textoselected4.contains("03Z") && textoselected4.contains("04Z")){
               		        	imgbt_MC2.setBackgroundResource( R.drawable.check );}
               		        	  
               		        else if(!textoselected4.contains("14S") && !textoselected4.contains("15S") && !textoselected4.contains("16S") && !textoselected4.contains("17S") 
              		        	       && !textoselected4.contains("18S") && !textoselected4.contains("19S") &&  !textoselected4.contains("50S") && !textoselected4.contains("51S") 
              		        	       && !textoselected4.contains("52S") && !textoselected4.contains("53S") &&  !textoselected4.contains("58S") && !textoselected4.contains("59S") 
              		        	       && !textoselected4.contains("60S") && !textoselected4.contains("61S") && !textoselected4.contains("47S") && !textoselected4.contains("96S")
              		        	       && !textoselected4.contains("97S") && !textoselected4.contains("98S") && !textoselected4.contains("99S") && !textoselected4.contains("01Z")
              		        	       && !textoselected4.contains("02Z") && !textoselected4.contains("03Z") && !textoselected4.contains("04Z")){
              		        	imgbt_MC2.setBackgroundResource( R.drawable.check0 );}
              		        	  
              		        	  else{imgbt_MC2.setBackgroundResource( R.drawable.check1  );}  
    		          
    		          
    		          // Each box is set both ways, so a box checked earlier is cleared when its
    		          // code is absent. For 01S-99S, box chB_n maps to code "nnS", and 68 has
    		          // neither a box nor a code.
    		          if( textoselected4.contains("01S") ){ chB_1.setChecked(true); }else{ chB_1.setChecked(false);}
    		          if( textoselected4.contains("02S") ){ chB_2.setChecked(true); }else{ chB_2.setChecked(false);}
    		          if( textoselected4.contains("03S") ){ chB_3.setChecked(true); }else{ chB_3.setChecked(false);}
    		          if( textoselected4.contains("04S") ){ chB_4.setChecked(true); }else{ chB_4.setChecked(false);}
    		          if( textoselected4.contains("05S") ){ chB_5.setChecked(true); }else{ chB_5.setChecked(false);}
    		          if( textoselected4.contains("06S") ){ chB_6.setChecked(true); }else{ chB_6.setChecked(false);}
    		          if( textoselected4.contains("07S") ){ chB_7.setChecked(true); }else{ chB_7.setChecked(false);}
    		          if( textoselected4.contains("08S") ){ chB_8.setChecked(true); }else{ chB_8.setChecked(false);}
    		          if( textoselected4.contains("09S") ){ chB_9.setChecked(true); }else{ chB_9.setChecked(false);}
    		          if( textoselected4.contains("10S") ){ chB_10.setChecked(true); }else{ chB_10.setChecked(false);}
    		          if( textoselected4.contains("11S") ){ chB_11.setChecked(true); }else{ chB_11.setChecked(false);}
    		          if( textoselected4.contains("12S") ){ chB_12.setChecked(true); }else{ chB_12.setChecked(false);}
    		          if( textoselected4.contains("13S") ){ chB_13.setChecked(true); }else{ chB_13.setChecked(false);}
    		          if( textoselected4.contains("14S") ){ chB_14.setChecked(true); }else{ chB_14.setChecked(false);}
    		          if( textoselected4.contains("15S") ){ chB_15.setChecked(true); }else{ chB_15.setChecked(false);}
    		          if( textoselected4.contains("16S") ){ chB_16.setChecked(true); }else{ chB_16.setChecked(false);}
    		          if( textoselected4.contains("17S") ){ chB_17.setChecked(true); }else{ chB_17.setChecked(false);}
    		          if( textoselected4.contains("18S") ){ chB_18.setChecked(true); }else{ chB_18.setChecked(false);}
    		          if( textoselected4.contains("19S") ){ chB_19.setChecked(true); }else{ chB_19.setChecked(false);}
    		          if( textoselected4.contains("20S") ){ chB_20.setChecked(true); }else{ chB_20.setChecked(false);}
    		          if( textoselected4.contains("21S") ){ chB_21.setChecked(true); }else{ chB_21.setChecked(false);}
    		          if( textoselected4.contains("22S") ){ chB_22.setChecked(true); }else{ chB_22.setChecked(false);}
    		          if( textoselected4.contains("23S") ){ chB_23.setChecked(true); }else{ chB_23.setChecked(false);}
    		          if( textoselected4.contains("24S") ){ chB_24.setChecked(true); }else{ chB_24.setChecked(false);}
    		          if( textoselected4.contains("25S") ){ chB_25.setChecked(true); }else{ chB_25.setChecked(false);}
    		          if( textoselected4.contains("26S") ){ chB_26.setChecked(true); }else{ chB_26.setChecked(false);}
    		          if( textoselected4.contains("27S") ){ chB_27.setChecked(true); }else{ chB_27.setChecked(false);}
    		          if( textoselected4.contains("28S") ){ chB_28.setChecked(true); }else{ chB_28.setChecked(false);}
    		          if( textoselected4.contains("29S") ){ chB_29.setChecked(true); }else{ chB_29.setChecked(false);}
    		          if( textoselected4.contains("30S") ){ chB_30.setChecked(true); }else{ chB_30.setChecked(false);}
    		          // This extra box sits after chB_30 but maps to "14Z", a code in the group
    		          // that includes 29S-31S.
    		          if( textoselected4.contains("14Z") ){ cheB_30_1.setChecked(true); }else{ cheB_30_1.setChecked(false);}
    		          if( textoselected4.contains("31S") ){ chB_31.setChecked(true); }else{ chB_31.setChecked(false);}
    		          if( textoselected4.contains("32S") ){ chB_32.setChecked(true); }else{ chB_32.setChecked(false);}
    		          if( textoselected4.contains("33S") ){ chB_33.setChecked(true); }else{ chB_33.setChecked(false);}
    		          if( textoselected4.contains("34S") ){ chB_34.setChecked(true); }else{ chB_34.setChecked(false);}
    		          if( textoselected4.contains("35S") ){ chB_35.setChecked(true); }else{ chB_35.setChecked(false);}
    		          if( textoselected4.contains("36S") ){ chB_36.setChecked(true); }else{ chB_36.setChecked(false);}
    		          if( textoselected4.contains("37S") ){ chB_37.setChecked(true); }else{ chB_37.setChecked(false);}
    		          if( textoselected4.contains("38S") ){ chB_38.setChecked(true); }else{ chB_38.setChecked(false);}
    		          if( textoselected4.contains("39S") ){ chB_39.setChecked(true); }else{ chB_39.setChecked(false);}
    		          if( textoselected4.contains("40S") ){ chB_40.setChecked(true); }else{ chB_40.setChecked(false);}
    		          if( textoselected4.contains("41S") ){ chB_41.setChecked(true); }else{ chB_41.setChecked(false);}
    		          if( textoselected4.contains("42S") ){ chB_42.setChecked(true); }else{ chB_42.setChecked(false);}
    		          if( textoselected4.contains("43S") ){ chB_43.setChecked(true); }else{ chB_43.setChecked(false);}
    		          if( textoselected4.contains("44S") ){ chB_44.setChecked(true); }else{ chB_44.setChecked(false);}
    		          if( textoselected4.contains("45S") ){ chB_45.setChecked(true); }else{ chB_45.setChecked(false);}
    		          if( textoselected4.contains("46S") ){ chB_46.setChecked(true); }else{ chB_46.setChecked(false);}
    		          if( textoselected4.contains("47S") ){ chB_47.setChecked(true); }else{ chB_47.setChecked(false);}
    		          if( textoselected4.contains("48S") ){ chB_48.setChecked(true); }else{ chB_48.setChecked(false);}
    		          if( textoselected4.contains("49S") ){ chB_49.setChecked(true); }else{ chB_49.setChecked(false);}
    		          if( textoselected4.contains("50S") ){ chB_50.setChecked(true); }else{ chB_50.setChecked(false);}
    		          if( textoselected4.contains("51S") ){ chB_51.setChecked(true); }else{ chB_51.setChecked(false);}
    		          if( textoselected4.contains("52S") ){ chB_52.setChecked(true); }else{ chB_52.setChecked(false);}
    		          if( textoselected4.contains("53S") ){ chB_53.setChecked(true); }else{ chB_53.setChecked(false);}
    		          if( textoselected4.contains("54S") ){ chB_54.setChecked(true); }else{ chB_54.setChecked(false);}
    		          if( textoselected4.contains("55S") ){ chB_55.setChecked(true); }else{ chB_55.setChecked(false);}
    		          if( textoselected4.contains("56S") ){ chB_56.setChecked(true); }else{ chB_56.setChecked(false);}
    		          if( textoselected4.contains("57S") ){ chB_57.setChecked(true); }else{ chB_57.setChecked(false);}
    		          if( textoselected4.contains("58S") ){ chB_58.setChecked(true); }else{ chB_58.setChecked(false);}
    		          if( textoselected4.contains("59S") ){ chB_59.setChecked(true); }else{ chB_59.setChecked(false);}
    		          if( textoselected4.contains("60S") ){ chB_60.setChecked(true); }else{ chB_60.setChecked(false);}
    		          if( textoselected4.contains("61S") ){ chB_61.setChecked(true); }else{ chB_61.setChecked(false);}
    		          if( textoselected4.contains("62S") ){ chB_62.setChecked(true); }else{ chB_62.setChecked(false);}
    		          if( textoselected4.contains("63S") ){ chB_63.setChecked(true); }else{ chB_63.setChecked(false);}
    		          if( textoselected4.contains("64S") ){ chB_64.setChecked(true); }else{ chB_64.setChecked(false);}
    		          if( textoselected4.contains("65S") ){ chB_65.setChecked(true); }else{ chB_65.setChecked(false);}
    		          if( textoselected4.contains("66S") ){ chB_66.setChecked(true); }else{ chB_66.setChecked(false);}
    		          if( textoselected4.contains("67S") ){ chB_67.setChecked(true); }else{ chB_67.setChecked(false);}
    		          if( textoselected4.contains("69S") ){ chB_69.setChecked(true); }else{ chB_69.setChecked(false);}
    		          if( textoselected4.contains("70S") ){ chB_70.setChecked(true); }else{ chB_70.setChecked(false);}
    		          if( textoselected4.contains("71S") ){ chB_71.setChecked(true); }else{ chB_71.setChecked(false);}
    		          if( textoselected4.contains("72S") ){ chB_72.setChecked(true); }else{ chB_72.setChecked(false);}
    		          if( textoselected4.contains("73S") ){ chB_73.setChecked(true); }else{ chB_73.setChecked(false);}
    		          if( textoselected4.contains("74S") ){ chB_74.setChecked(true); }else{ chB_74.setChecked(false);}
    		          if( textoselected4.contains("75S") ){ chB_75.setChecked(true); }else{ chB_75.setChecked(false);}
    		          if( textoselected4.contains("76S") ){ chB_76.setChecked(true); }else{ chB_76.setChecked(false);}
    		          if( textoselected4.contains("77S") ){ chB_77.setChecked(true); }else{ chB_77.setChecked(false);}
    		          if( textoselected4.contains("78S") ){ chB_78.setChecked(true); }else{ chB_78.setChecked(false);}
    		          if( textoselected4.contains("79S") ){ chB_79.setChecked(true); }else{ chB_79.setChecked(false);}
    		          if( textoselected4.contains("80S") ){ chB_80.setChecked(true); }else{ chB_80.setChecked(false);}
    		          if( textoselected4.contains("81S") ){ chB_81.setChecked(true); }else{ chB_81.setChecked(false);}
    		          if( textoselected4.contains("82S") ){ chB_82.setChecked(true); }else{ chB_82.setChecked(false);}
    		          if( textoselected4.contains("83S") ){ chB_83.setChecked(true); }else{ chB_83.setChecked(false);}
    		          if( textoselected4.contains("84S") ){ chB_84.setChecked(true); }else{ chB_84.setChecked(false);}
    		          if( textoselected4.contains("85S") ){ chB_85.setChecked(true); }else{ chB_85.setChecked(false);}
    		          if( textoselected4.contains("86S") ){ chB_86.setChecked(true); }else{ chB_86.setChecked(false);}
    		          if( textoselected4.contains("87S") ){ chB_87.setChecked(true); }else{ chB_87.setChecked(false);}
    		          if( textoselected4.contains("88S") ){ chB_88.setChecked(true); }else{ chB_88.setChecked(false);}
    		          if( textoselected4.contains("89S") ){ chB_89.setChecked(true); }else{ chB_89.setChecked(false);}
    		          if( textoselected4.contains("90S") ){ chB_90.setChecked(true); }else{ chB_90.setChecked(false);}
    		          if( textoselected4.contains("91S") ){ chB_91.setChecked(true); }else{ chB_91.setChecked(false);}
    		          if( textoselected4.contains("92S") ){ chB_92.setChecked(true); }else{ chB_92.setChecked(false);}
    		          if( textoselected4.contains("93S") ){ chB_93.setChecked(true); }else{ chB_93.setChecked(false);}
    		          if( textoselected4.contains("94S") ){ chB_94.setChecked(true); }else{ chB_94.setChecked(false);}
    		          if( textoselected4.contains("95S") ){ chB_95.setChecked(true); }else{ chB_95.setChecked(false);}
    		          if( textoselected4.contains("96S") ){ chB_96.setChecked(true); }else{ chB_96.setChecked(false);}
    		          if( textoselected4.contains("97S") ){ chB_97.setChecked(true); }else{ chB_97.setChecked(false);}
    		          if( textoselected4.contains("98S") ){ chB_98.setChecked(true); }else{ chB_98.setChecked(false);}
    		          if( textoselected4.contains("99S") ){ chB_99.setChecked(true); }else{ chB_99.setChecked(false);}
    		          // From here, box numbers map to the Z series: chB_(99+k) maps to code "0kZ".
    		          // For example, chB_100 is "01Z" and chB_110 is "11Z".
    		          if( textoselected4.contains("01Z") ){ chB_100.setChecked(true); }else{ chB_100.setChecked(false);}
    		          if( textoselected4.contains("02Z") ){ chB_101.setChecked(true); }else{ chB_101.setChecked(false);}
    		          if( textoselected4.contains("03Z") ){ chB_102.setChecked(true); }else{ chB_102.setChecked(false);}
    		          if( textoselected4.contains("04Z") ){ chB_103.setChecked(true); }else{ chB_103.setChecked(false);}
    		          if( textoselected4.contains("05Z") ){ chB_104.setChecked(true); }else{ chB_104.setChecked(false);}
    		          if( textoselected4.contains("06Z") ){ chB_105.setChecked(true); }else{ chB_105.setChecked(false);}
    		          if( textoselected4.contains("07Z") ){ chB_106.setChecked(true); }else{ chB_106.setChecked(false);}
    		          if( textoselected4.contains("08Z") ){ chB_107.setChecked(true); }else{ chB_107.setChecked(false);}
    		          if( textoselected4.contains("09Z") ){ chB_108.setChecked(true); }else{ chB_108.setChecked(false);}
    		          if( textoselected4.contains("10Z") ){ chB_109.setChecked(true); }else{ chB_109.setChecked(false);}
    		          if( textoselected4.contains("11Z") ){ chB_110.setChecked(true); }else{ chB_110.setChecked(false);}
    		          // This box follows the same shift: 111 maps to "12Z", and chB_112 on the
    		          // next line maps to "13Z".
    		          if( textoselected4.contains("12Z") ){ cheB_111.setChecked(true); }else{ cheB_111.setChecked(false);}
    		          if( textoselected4.contains("13Z") ){ chB_112.setChecked(true); }else{ chB_112.setChecked(false);}
    		          
    	        }
    	  
      }
}
