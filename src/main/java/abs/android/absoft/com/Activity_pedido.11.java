package abs.android.absoft.com;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_pedido extends Activity  {

		
	TextView tview_dcto;
	EditText text_apto,text_obsev;
	
	String code_Prod ="";
	String fecha ="";
	String opti74,optio38,optio39,optio40,msg48;
	String Valor_Total="";
	String msgboxfinal,emailreg,tipo_Venta,consecut,consecutSyst,SWB;
	String respQuery,cadenaDetFra,PriceList_F,code_Compra,err,fecMod,actualizado;
	
	String sel = "";
	String descrip_Final,cant_inv,res,codbarcode,invxref,servidor,fecha1;
	String actualCompany = "";
	int contador23 = 0;
	String METHOD_NAME,SOAP_ACTION,VideoNo,tipo_cliente;
	
	String servhtt ="http://";

	
	SQLiteDatabase database ;
	SqllocalConjunto invwizard;


private class MiTareaAsincronaDialog extends AsyncTask<Void, Integer, Boolean> {
		
		public void consultacode() 	{
			
			  String ns = servhtt+servidor+"/";
	    	  String url = servhtt+servidor+"/service/ServicioRes.asmx";
	    	  String metodo =servhtt+servidor+"/Cr0024";
			  
	          SoapObject request = new SoapObject(ns, "Cr0024");
	          request.addProperty("camp1",actualCompany);
	          request.addProperty("camp2",codbarcode);
	          request.addProperty("camp3","YOUR_SERVICE_KEY");
	          request.addProperty("campS",SWB);
  
	          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	          envelope.dotNet = true;
	          envelope.setOutputSoapObject(request);
	          
	          HttpTransportSE ht = new HttpTransportSE(url);   
	          
	          try {	        	  
	        	  ht.call(metodo, envelope);
		          SoapObject response = (SoapObject)envelope.getResponse();
		          SoapObject res = (SoapObject)response.getProperty(0);
		          
		          descrip_Final = res.getProperty(0).toString();
		          if ("D".equalsIgnoreCase(tipo_cliente)){
			          PriceList_F = res.getProperty(1).toString();
		          }
		          else{
		        		PriceList_F = res.getProperty(2).toString();
		          }
		          invxref = res.getProperty(3).toString();
		          cant_inv = res.getProperty(3).toString();
		          code_Prod = res.getProperty(4).toString();
		          code_Compra = res.getProperty(5).toString();
		  	
		  		
	          }
	          catch (Exception e) 	  {
		          Log.i("dev","error "+e);
		          respQuery="N";		          
	          }
			
	       	 
		
		}

		
      public void consultacode2() 	{
			      
    	  String ns = servhtt+servidor+"/";
	      String url = servhtt+servidor+"/service/ServicioRes.asmx";
	      String metodo =servhtt+servidor+"/Cr0050";
	      
          SoapObject request = new SoapObject(ns, "Cr0050");
          request.addProperty("camp1",actualCompany);
          request.addProperty("camp2",codbarcode);
          request.addProperty("camp3","YOUR_SERVICE_KEY");
          request.addProperty("campS",SWB);

          SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
          envelope.dotNet = true;
          envelope.setOutputSoapObject(request);
          
          HttpTransportSE ht = new HttpTransportSE(url);   
          
          try {
        	  ht.call(metodo, envelope);
	          SoapObject response = (SoapObject)envelope.getResponse();

	          SoapObject res = (SoapObject)response.getProperty(0);
  			    
	          descrip_Final = res.getProperty(0).toString();	  			    
	          if ("D".equalsIgnoreCase(tipo_cliente)){
		         PriceList_F = res.getProperty(1).toString();
	          }
	          else{
	        		PriceList_F = res.getProperty(2).toString();
	          }
	          invxref = res.getProperty(3).toString();
	          cant_inv = res.getProperty(3).toString();	          
	          code_Prod = res.getProperty(4).toString();
	          code_Compra = res.getProperty(5).toString();
			
         
          }
          catch (Exception e) {
              Log.i("dev","error: "+e);  
              respQuery="N";		          
          }
	
       	 
	
	}
      
	
   
    public void vervideo()  {
      	 String ns = servhtt + servidor+"/";
      	 String url = servhtt + servidor+"/service/ServicioRes.asmx";
      	 String metodo =servhtt + servidor+"/Cr0033";
      	        	 
    	  SoapObject request = new SoapObject(ns, "Cr0033");
    	  request.addProperty("camp1",VideoNo); 
    	  request.addProperty("camp2","YOUR_SERVICE_KEY");
    	  request.addProperty("campS",SWB);
    	  
 		  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
 		  envelope.dotNet = true;
 		  envelope.setOutputSoapObject(request);
 		  HttpTransportSE ht = new HttpTransportSE(url);   
 		   
 		  contador23 = 50;
 		  msgboxfinal = opti74;
 		  
 		  reconteo();

 		  try {		  

 	 		  ht.call(metodo, envelope);	
 			  SoapPrimitive resultsRequestSOAP = (SoapPrimitive)envelope.getResponse();
 	 		  
 			  // Open Intent and set video URL into it!
 			  Uri uri = Uri.parse("" + resultsRequestSOAP.toString());
 			    
 			  String scheme = uri.getScheme();
 			  if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
 				  startActivity(new Intent(Intent.ACTION_VIEW, uri));
 			  }
 			  else {
 				  Log.i("error","direccion del video no valida");
 			  }
 			    
 	      }
 	      catch (Exception e) {
            Log.i("error","error consiguiendo nombre del video");              
         }		
		
	}    
   
	
	private void grabaraporte2(){		
		
		construirString();  
		hora_y_fecha();
		traerFechaCambiada();
		
	    String ns = servhtt + servidor+"/";
 	    String url = servhtt + servidor+"/service/ServicioRes.asmx";
 	    SoapObject request = null;
		       		      
	      if ("".equalsIgnoreCase(tview_dcto.getText().toString())){
	    	  METHOD_NAME = "Cr0139N";	    
	    	  SOAP_ACTION=servhtt+servidor+"/Cr0139N";
	      }else{
	    	  METHOD_NAME = "Cr0157";	    
	    	  SOAP_ACTION=servhtt+servidor+"/Cr0157";
	      }
	      
	     request = new SoapObject(ns, METHOD_NAME);  
	     
	     Log.i("chicharron con pelos",""+" - "+tview_dcto.getText().toString());
	     Log.i("chicharron con pelos","0 - "+actualCompany);            
	     Log.i("chicharron con pelos","1 - "+Valor_Total);  
         Log.i("chicharron con pelos","2 - "+text_obsev.getText());
         Log.i("chicharron con pelos","3 - "+"S"); 
         Log.i("chicharron con pelos","4 - "+emailreg.substring(0, 2));  
         Log.i("chicharron con pelos","5 - "+tipo_Venta);  
         Log.i("chicharron con pelos","6 - "+"N"); 
         Log.i("chicharron con pelos","7 - "+text_apto.getText());
         Log.i("chicharron con pelos","8 - "+sel);
         Log.i("chicharron con pelos","9 - "+"YOUR_SERVICE_KEY"); 
         Log.i("chicharron con pelos","10 - ");
         Log.i("chicharron con pelos","11 - ");
         Log.i("chicharron con pelos","12 - "+fecha);
         Log.i("chicharron con pelos","12 - "+fecha1);
		 Log.i("chicharron con pelos","13 - "+"0");
         Log.i("chicharron con pelos","14 - "+"0");	         
         Log.i("chicharron con pelos","15 - "+actualizado);
         Log.i("chicharron con pelos","16 - "+cadenaDetFra);
         Log.i("chicharron con pelos","17 - "+SWB);
         Log.i("chicharron con pelos","mod 1 - "+"0");         
         Log.i("chicharron con pelos","mod 2 - "+emailreg);
         Log.i("chicharron con pelos","mod 3 - "+fecMod);      
         Log.i("chicharron con pelos","mod 4 - "+fecha1);      
         
         
	     if (!"".equalsIgnoreCase(tview_dcto.getText().toString())){
	      	 request.addProperty("camp1",tview_dcto.getText().toString()); 
	     }     
	      request.addProperty("camp2",actualCompany);            
	      request.addProperty("camp3",""+Valor_Total);  
	      request.addProperty("camp4",""+text_obsev.getText());  
	      
	      
	      
	      if ("".equalsIgnoreCase(tview_dcto.getText().toString())){
		      request.addProperty("camp5","S");  
		      request.addProperty("camp6",emailreg.substring(0, 2));
	      }
	      
	      request.addProperty("camp7",tipo_Venta);  
	      request.addProperty("camp8","N"); 	
    	  request.addProperty("camp9","" + text_apto.getText());
          request.addProperty("camp10",sel); 
          request.addProperty("camp11","YOUR_SERVICE_KEY"); 
          request.addProperty("camp12","");
    	  request.addProperty("camp13","");   
    	  
    	  if (!"".equalsIgnoreCase(tview_dcto.getText().toString())){
		    	  request.addProperty("camp14","0");     
		    	  request.addProperty("camp15",emailreg);     
    	  }
	        
	      if ("".equalsIgnoreCase(tview_dcto.getText().toString())){
	    	  
	    	  if (!"".equalsIgnoreCase(fecha1) && fecha1 !=null){
	    		  request.addProperty("camp14",fecha1);
	    	  }else{
	    	     request.addProperty("camp14",fecha);    
	    	  }
	          request.addProperty("camp15","0");
	          request.addProperty("camp16","0");
	          request.addProperty("camp17","A_" + actualizado);
	      }
	      else{
	    	  if (!"".equalsIgnoreCase(fecha1) && fecha1 !=null){
	    		  request.addProperty("camp16",fecha1);  
	    	  }
	    	  else
	    		  request.addProperty("camp16",fecMod);    		    	  
	    	  
	      }
	      
	      request.addProperty("campFinal",cadenaDetFra);  
	      request.addProperty("campS",SWB);  
	
	 	  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	  envelope.dotNet = true;
	 	  envelope.setOutputSoapObject(request);
	 	  HttpTransportSE ht = new HttpTransportSE(url);   
			  
	 	  SoapObject respuesta = null;
			 
	 	  contador23 = 10;
	 	  msgboxfinal = msg48;
	 	  reconteo();
	 			
		   try {		
		
				ht.call(SOAP_ACTION, envelope);								
				respuesta = (SoapObject) envelope.getResponse();
	    	  		
				SoapObject res = (SoapObject)respuesta.getProperty(0);
				
				if ("Cr0157".equalsIgnoreCase(METHOD_NAME)){
					
					if ("1".equalsIgnoreCase(res.getProperty(1).toString())){
												
						respQuery="SM";
						consecut = tview_dcto.getText().toString();
					}
					else{					
						if ("0".equalsIgnoreCase(res.getProperty(1).toString()))
						    respQuery="NM";
						else
							respQuery="N";
					
					}
				}
				else{
				
					if ("".equalsIgnoreCase(res.getProperty(1).toString())){
			    		  respQuery="N";
			    	  }
			    	  else{
			    		  consecut = res.getProperty(1).toString();
			    		  respQuery="Y";
			    	  }					
				
				}
						
			

			} catch (Exception e) {
				Log.i("error","error grabando pedido"+e);
			}	
	   
		
		
	}
	
	
	private void grabaraporte() {
		
	      String ns = servhtt+servidor+"/";
	 	  String url = servhtt+servidor+"/service/ServicioRes.asmx";
	 	  String metodo =servhtt+servidor+"/Cr0056";
	 			 
		  SoapObject request = new SoapObject(ns, "Cr0056");
			              
		  request.addProperty("camp2",actualCompany);            
		  request.addProperty("camp3",""+Valor_Total);  
		  request.addProperty("camp4",""+text_obsev.getText());  
		  request.addProperty("camp5","S");  
		  request.addProperty("camp6",emailreg.substring(0, 2));         
		  request.addProperty("camp7",tipo_Venta);  
		  request.addProperty("camp8","N"); 	
		  request.addProperty("camp9","" + text_apto.getText());
		  request.addProperty("camp10",sel); 
		  request.addProperty("camp11","YOUR_SERVICE_KEY"); 
		  request.addProperty("campS",SWB);  
	
	 	  SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	  envelope.dotNet = true;
	 	  envelope.setOutputSoapObject(request);
	 	  HttpTransportSE ht = new HttpTransportSE(url);   
	 			  
	 	  contador23 = 10;
	 	  msgboxfinal = msg48;
	 	  reconteo();
	 			
		  try {	
			  ht.call(metodo, envelope);
				
			  SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
			  res = response.toString();
			
			  if (res.equals("1")){				 
				 
				  consultcons(); 
			  }
			} catch (Exception e) {
				Log.i("error","error grabando factura"+e);
			}
		
	
	}

	
	public void consultcons() {
		
		String ns = servhtt+servidor+"/";
		String url = servhtt+servidor+"/service/ServicioRes.asmx";
		String metodo =servhtt+servidor+"/Cr0057";
	    		
		SoapObject request = new SoapObject(ns, "Cr0057");
		request.addProperty("company",actualCompany);            
		request.addProperty("campo2",emailreg.substring(0, 2));            
		request.addProperty("camp3","YOUR_SERVICE_KEY");            
		request.addProperty("campS",SWB);
	
	 	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	 	envelope.dotNet = true;
	
	
	
	 	envelope.setOutputSoapObject(request);
	 	HttpTransportSE ht = new HttpTransportSE(url);   
			    
	 	contador23 = 50;	
		msgboxfinal = optio38;
		reconteo();
		
		try {				
			ht.call(metodo, envelope);				
			SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
			String res = response.toString();
			
			
			// la respuesta llega como "<consecutivo sistema>_<consecutivo>"
			int posicionguion = res.lastIndexOf("_");
			String primerCampo = res.substring(0,posicionguion);
			String SegundoCampo = res.substring(posicionguion+1,res.length());
			consecutSyst = primerCampo;
			consecut = SegundoCampo;
    	  
			grabaraportedet();
				
			} 
			catch (Exception e) {
				Log.i("error","error consiguiendo consec Syst factura"+e);
			}
	}

	public void grabaraportedet() {
		
	    String ns = servhtt+servidor+"/";
  	    String url = servhtt+servidor+"/service/ServicioRes.asmx";
  	    String metodo =servhtt+servidor+"/Cr0058";      
    
  	    database =	invwizard.getWritableDatabase();
  	                  
  	    if (database != null){     	  
	      	    
  	      String[] args = new String[]{ text_apto.getText().toString()};

	      Cursor c = database.rawQuery("Select DOCUMENT, DESCR, PRICE, CANT, COMPRA, DATO1, DATO2, PASSW From PedidoDet Where PASSW =? ",args);
	      	  	      
	      if (c.moveToFirst()) {
	          do {
	      
	      	    SoapObject request = new SoapObject(ns, "Cr0058");
	        		      
	  	        request.addProperty("camp1",consecutSyst);    
	  	        request.addProperty("camp2",actualCompany);        
	  	        request.addProperty("camp4",actualCompany + "" + c.getString(0).toString());   
	  	        request.addProperty("camp5",c.getString(2).toString());   
	  	        request.addProperty("camp6",c.getString(3).toString());   
	  	        request.addProperty("camp7",c.getString(4).toString());   
	  	        request.addProperty("camp8",c.getString(5).toString());
	  	        request.addProperty("camp9",c.getString(6).toString());  
	  	        request.addProperty("camp10","YOUR_SERVICE_KEY"); 
	  	        request.addProperty("campS",SWB); 
	  	         	
	  	    	SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
	  	    	envelope.dotNet = true;
	  	    	envelope.setOutputSoapObject(request);
	  	    	HttpTransportSE ht = new HttpTransportSE(url);   
	  			    
	  			    
	  			err = "";
	  			
	  			contador23 = 90;
	  			msgboxfinal = optio39 + " " + consecut;
	  			reconteo();			    	  			 						
	  	
	  			try {
	  				
					ht.call(metodo, envelope);
					SoapPrimitive response = (SoapPrimitive)envelope.getResponse();
					res = response.toString();							
					err = "ninguno";
					
					contador23 = 100;
					msgboxfinal = optio40;
					reconteo();
						  				
				} catch (Exception e) {
					   err = "error";
				}
	  			
	  			
		        if ("ninguno".equalsIgnoreCase(err)){
		        	respQuery="S";	        	
		      	}
		        

		    } while (c.moveToNext());	        
	        	
		    enviarGcmLandCircle();		        
		          
	      }
	      
	      c.close();
  	  
          database.close();          
        }  	  
	}
	  
	
	
	  
	      
	
	
}
}
