package abs.android.absoft.com;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import com.itextpdf.text.Document;
import com.itextpdf.text.Element;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.draw.DottedLineSeparator;
import com.zj.btsdk.BluetoothService;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for an order: prints it as a receipt on a Bluetooth printer and writes it as a PDF, both
 * built from the rows in empresasList.
 */
public class Activity_pedido extends Activity {
	SqllocalConjunto invwizard;
	SQLiteDatabase database;
	String out,out2,out6,val,cant,impuesto,nomProedi,cantProedi,precioProedi,fromform,mesa;
    String camp5,fecMod,consecut,moneda,tot_prod,actualCompName,tipCon,actualCompany="",
    add_Prod,ivaProd,respQuery,msg49,dialog26,option113,lay81,lay122,option124,dialog7,descrip_Final;
    
	private ListView lista_1;
	String lay217,layout14,layout3,formulario,posicion,code_Prod="",orders,pedefe,observac;
	String msgiva,Nitems="",fecha1="",t1="",t2="",t3="",txt50,ancho_imp;
	double tota = 0;
	BluetoothService mService = null;
	List<Class1> empresasList = new ArrayList<Class1>();
    String text_fact_1,text_fact_2,text_fact_3,text_fact_5;
    String optio1,optio2,optio3,scanimei;
    File pdfFolder,pdfFolder2;
    
		
	/**
	 * Does nothing when the Bluetooth link is not open. Any exception stops printing at that
	 * point, and whatever was already sent stays on the paper.
	 */
	private void imprimir(){
	    String TXT_A;
		if (mService.isBTopen()){
	 		try{
				
				String txt1="--------------------------------";
				// The rule line is 48 dashes for the "80" width and 32 otherwise, so that it spans
				// one printed line.
				if ("80".equalsIgnoreCase(ancho_imp)){
					txt1="------------------------------------------------";
					
				}

				// ESC a n sets the printer's alignment, which stays in force until the next ESC a.
				// That is why each block below writes its alignment again before its text.
				byte[] buffer01 =
						{
						0x1b, 'a', 1  //Centrar
						};
				
				// ESC ! n sets the print mode. Only byte 2 carries the mode bits.
				byte[] buffer1 = { 0x1b, '!', 0x00 };
				buffer1[2] = 0x08;  // Bold font
				
				mService.write(buffer01);
				mService.write(buffer1);
				mService.sendMessage("\n\n"+text_fact_5, "GBK");   
				
				// '.' as decimal separator, ',' for grouping
			    DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
			    otherSymbols.setDecimalSeparator('.');
			    otherSymbols.setGroupingSeparator(',');
			    DecimalFormat df = new DecimalFormat("##,##0.##", otherSymbols);
			    df.setGroupingSize(3);
			    
			    // The "Pedido2" form leaves out the header text.
			    if(!"Pedido2".equalsIgnoreCase(formulario)) {
					TXT_A ="\n"+text_fact_1+"\n";
							
					mService.write(buffer01);
					mService.write(buffer1);
					mService.sendMessage(TXT_A, "GBK");
			    }
				
				byte[] buffer00 =
					{
					0x1b, 'a', 0  //Izquierda
					};
				
				byte[] buffer02 =
					{
					0x1b, 'a', 2  //derecha
					};
								
				mService.write(buffer1);
				mService.write(buffer00);
				mService.sendMessage("\n"+dialog26+":"+consecut, "GBK");
				
				if(empresasList.size()>0) {
					
					// The date comes from fecha1, then fecMod, then the first row's row7f,
					// whichever is the first one not empty.
					if ("".equalsIgnoreCase(fecha1) || fecha1==null) {
						if ("".equalsIgnoreCase(fecMod) || fecMod==null) {
							mService.sendMessage("\n"+option113+":"+empresasList.get(0).getrow7f().toString()+"\n"+txt1, "GBK");
						} else { mService.sendMessage("\n"+option113+":"+fecMod+"\n"+txt1, "GBK"); }
					} else { mService.sendMessage("\n"+option113+":"+fecha1+"\n"+txt1, "GBK"); }
					double totalValue=0;
					double impo=0;
					for (int i = 0; i < empresasList.size(); i++) {
						// BigDecimal(String) throws on text that is not a number, such as
						// "anyType{}". That ends the receipt at this row.
						out = df.format(new BigDecimal(empresasList.get(i).getrow8f().toString()).doubleValue());
						out6 = df.format(new BigDecimal(empresasList.get(i).getrow12f().toString()).doubleValue());
						String camp5=empresasList.get(i).getrow3f().toString();

						String out4=empresasList.get(i).getrow11f();
						impo=Double.parseDouble(out4);
						// The running total is price (row8f) times quantity (row1f). impo keeps
						// the rate of the last row only.
						totalValue+=(Double.parseDouble(empresasList.get(i).getrow8f().toString()))*(Double.parseDouble(empresasList.get(i).getrow1f().toString()));
						Nitems=""+empresasList.size();
						// "anyType{}" is treated as an empty value here and in every other check
						// that compares against it.
						if("anyType{}".equalsIgnoreCase(""+camp5)){camp5="";}
						
						
							// "Pedido2" prints quantity and description without prices. The other
							// forms add the price, and the item's tax rate when ivaProd is "1".
							if ("Pedido2".equalsIgnoreCase(formulario)){
								TXT_A =empresasList.get(i).getrow1f().toString() + ": "
										+ empresasList.get(i).getrow2f().toString() + " " + camp5;
							} else {
								if("1".equalsIgnoreCase(ivaProd)){
									TXT_A = empresasList.get(i).getrow1f().toString() + ": "
											+ empresasList.get(i).getrow2f().toString() + ": " + moneda + " "
											+ out + " " + camp5+": "+impuesto+" "+out6+"%";
									
								} else {
									TXT_A = empresasList.get(i).getrow1f().toString() + ": "
											+ empresasList.get(i).getrow2f().toString() + ": " + moneda + " "
											+ out + " " + camp5;
								}
								
							}
							mService.sendMessage(TXT_A, "GBK");
						// observac is reassigned for each row, so the note printed after the loop
						// comes from the last row.
						if(!"anyType{}".equalsIgnoreCase(empresasList.get(i).getrow10f().toString()) && !"".equalsIgnoreCase(empresasList.get(i).getrow10f().toString())){
							 observac=lay122+": "+empresasList.get(i).getrow10f().toString()+"\n\n"+"\n\n";
						 } else { observac="\n\n"+"\n\n"+"\n\n"; }
						
					}
										
					String camp5n="";
					 if("anyType{}".equalsIgnoreCase(empresasList.get(0).getrow5f().toString())){
						 mesa="";
					 } else { mesa=empresasList.get(0).getrow5f().toString(); }
					 // Only "Pedido2" adds the row5f value next to the row4f value.
					 if("Pedido2".equalsIgnoreCase(formulario)) {
			      	    camp5n="\n\n"+empresasList.get(0).getrow6f().toString()+"\n"+lay81+":"+mesa+" "+option124+":"+empresasList.get(0).getrow4f().toString()+"\n";
		      	      } else {
		      	    	camp5n="\n\n"+empresasList.get(0).getrow6f().toString()+"\n"+option124+":"+empresasList.get(0).getrow4f().toString()+"\n";

		      	      }

					
					
					if ("Pedido2".equalsIgnoreCase(formulario)) {
						mService.sendMessage(txt50+" N: "+Nitems+"\n"+txt1, "GBK");
					}else {
						
						out = df.format(new BigDecimal(totalValue).doubleValue());
						// Of these, only the rate text out3 reaches the receipt. The printed
						// amounts come from t1, t2 and t3.
						double impor=(totalValue*impo)/100;
						double impor2=totalValue+impor;
						String out3 = df.format(new BigDecimal(impo).doubleValue());
						String out4 = df.format(new BigDecimal(impor).doubleValue());
						out2 = df.format(new BigDecimal(impor2).doubleValue());
						    
						mService.write(buffer1);
						mService.write(buffer02);
						TXT_A =txt50+" N: "+Nitems+"\n"+
				      	 txt1+"\n"+tot_prod+moneda+": "+t1+"\n"+txt1;
						mService.sendMessage(TXT_A, "GBK");	
						
						// A msgiva of "0" leaves out the tax line.
						if (!"0".equalsIgnoreCase(msgiva)){
							if ("1".equalsIgnoreCase(ivaProd)){
								TXT_A =impuesto+moneda+": "+t2+"\n"+txt1;
								mService.sendMessage(TXT_A, "GBK");
							} else { 
								TXT_A =impuesto+out3+"%"+moneda+": "+t2+"\n"+txt1;
								mService.sendMessage(TXT_A, "GBK");
							}
							
						}
						
						TXT_A =dialog7+moneda+": "+t3+"\n"+txt1;
						mService.sendMessage(TXT_A, "GBK");
						}
					
					mService.write(buffer1);
					mService.write(buffer00);
					mService.sendMessage(camp5n, "GBK");
					String xxxx=observac;
					mService.sendMessage(xxxx, "GBK");
				}
				
				
	    	}catch(Exception e){
	     		Log.e("lklkl", e.getMessage());
	    	}
		}
	}
	
	
	/**
	 * Sets respQuery to "S" once the file is closed, or to "N" if an error reaches the outer
	 * catch. Header texts must be loaded first, which is why queryFormato2 runs before anything
	 * else.
	 */
	private  void createPDF() {
	queryFormato2();
	try {	 
		String TXT_A;
		Document document = new Document();
		pdfFolder2 = new File(pdfFolder + "/Orders");
		// Below API 30 the root folder is created here. mkdir() makes one level only, so Orders is
		// created only if pdfFolder already exists.
		if (Build.VERSION.SDK_INT < 30) {
			
			if (!pdfFolder.exists()) {
				pdfFolder.mkdir();}
		}
		
		if (!pdfFolder2.exists()) { pdfFolder2.mkdir(); }
		
		pedefe=pdfFolder+"/Orders/"+orders+"_"+actualCompName+"_N:"+consecut+".pdf";

		
		PdfWriter.getInstance(document, new FileOutputStream(pedefe)); 
		document.open();

		Paragraph p1 = new Paragraph("\n\n"+text_fact_5+"\n\n");
	    p1.setKeepTogether(true);
	    p1.setAlignment(Element.ALIGN_CENTER);
	    document.add(p1);
		    
	    File files = new File(pdfFolder + "/Logo/", actualCompName+":"+tipCon+".PNG");
	    
		
		// PdfPTable emits a row only once it holds all its cells, so each branch below adds
		// exactly one cell: logo, header, then number and date.
		PdfPTable table = new PdfPTable(new float[] {1, 1, 1});
		table.setWidthPercentage(100);
		
		if("Pedido2".equalsIgnoreCase(formulario)) { TXT_A=""; }else { TXT_A =text_fact_1; }
		
		 if(files.exists()) { 
			 table.addCell(createImageCell(pdfFolder + "/Logo/"+actualCompName+":"+tipCon+".PNG")); 
			 } else { table.addCell(getCell("\n",PdfPCell.ALIGN_CENTER)); }

    	  table.addCell(getCell("\n"+TXT_A,PdfPCell.ALIGN_CENTER)); 
    	  
    	  if ("".equalsIgnoreCase(fecha1) || fecha1==null) {
				if ("".equalsIgnoreCase(fecMod) || fecMod==null) {
					// get(0) here and at ps runs before the size check further down. An empty list
					// throws, and the outer catch sets respQuery to "N".
					TXT_A="\n\n"+dialog26+": "+consecut+"\n\n"+option113+": "+empresasList.get(0).getrow7f()+"\n";
					table.addCell(getCell(TXT_A,PdfPCell.ALIGN_RIGHT));
				} else {TXT_A="\n\n"+dialog26+": "+consecut+"\n\n"+option113+": "+fecMod+"\n";
			    table.addCell(getCell(TXT_A,PdfPCell.ALIGN_RIGHT));
				}
    	    } else { TXT_A="\n\n"+dialog26+": "+consecut+"\n\n"+option113+": "+fecha1+"\n";
    		table.addCell(getCell(TXT_A,PdfPCell.ALIGN_RIGHT));
    	    }
    	
    	 
    	  document.add(table);
		
		DottedLineSeparator dottedline = new DottedLineSeparator();
	    dottedline.setOffset(-2);
	    dottedline.setGap(2f);

	      Paragraph pl = new Paragraph("\n");
	      pl.setKeepTogether(true);
		  pl.setAlignment(Element.ALIGN_CENTER);
		  pl.add(dottedline);
		  document.add(pl);

			Paragraph ps = new Paragraph("\n"+empresasList.get(0).getrow6f()+"\n");
			ps.setKeepTogether(true);
			ps.setAlignment(Element.ALIGN_CENTER);
			ps.add(dottedline);
			document.add(ps);
		
		if("1".equalsIgnoreCase(ivaProd)){
			// Each item row is a separate table with these same weights, so the columns line up
			// under this header.
			PdfPTable table2 =  new PdfPTable(new float[] { 50, 10, 13, 13, 14 });
			table2.setWidthPercentage(100);

			table2.addCell(getCell("\n"+layout14,PdfPCell.ALIGN_LEFT));
			table2.addCell(getCell("\n"+layout3,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n"+lay217,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n"+impuesto,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n"+tot_prod,PdfPCell.ALIGN_RIGHT));
			
			document.add(table2);
			
		} else{
			
			PdfPTable table2 =  new PdfPTable(new float[] { 50, 10, 20, 20 });
			table2.setWidthPercentage(100);

			table2.addCell(getCell("\n\n"+layout14,PdfPCell.ALIGN_LEFT));
			table2.addCell(getCell("\n\n"+layout3,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n\n"+lay217,PdfPCell.ALIGN_CENTER));
			table2.addCell(getCell("\n\n"+tot_prod,PdfPCell.ALIGN_RIGHT));
			
			document.add(table2);
		}
		
		Paragraph ps2 = new Paragraph("");
		ps2.setKeepTogether(true);
		ps2.setAlignment(Element.ALIGN_CENTER);
		ps2.add(dottedline);
		document.add(ps2);

		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
	    otherSymbols.setDecimalSeparator('.');
	    otherSymbols.setGroupingSeparator(',');
	    DecimalFormat df = new DecimalFormat("##,##0.##", otherSymbols);
	    df.setGroupingSize(3);

		try {
			if(empresasList.size()>0) {
				double totalValue=0;
				double impo=0;
				
				for (int i = 0; i < empresasList.size(); i++) {
					// These assignments replace the fields used by the dialogs and the receipt.
					camp5=empresasList.get(i).getrow3f();
					cant=empresasList.get(i).getrow1f();
					val=empresasList.get(i).getrow8f();

					String out4=empresasList.get(i).getrow11f();
					impo=Double.parseDouble(out4);
					Nitems=""+empresasList.size();
					if(!"anyType{}".equalsIgnoreCase(empresasList.get(i).getrow10f()) && !"".equalsIgnoreCase(empresasList.get(i).getrow10f())){
						 observac=lay122+": "+empresasList.get(i).getrow10f();
					 }else { observac=""; }
					
					out = df.format(new BigDecimal(Double.parseDouble(val)));
					out2 = df.format(new BigDecimal(Double.parseDouble(cant)*Double.parseDouble(val)).doubleValue());
					String out3 = df.format(new BigDecimal(empresasList.get(i).getrow12f()));
					tota+=Double.parseDouble(cant)*Double.parseDouble(val);
					 totalValue+=(Double.parseDouble(cant)*Double.parseDouble(val));
					 if("1".equalsIgnoreCase(ivaProd)){
						 PdfPTable table2 =  new PdfPTable(new float[] { 50, 10, 13, 13, 14 });
						 table2.setWidthPercentage(100);

						 table2.addCell(getCell("\n"+empresasList.get(i).getrow2f(),PdfPCell.ALIGN_LEFT));
						 table2.addCell(getCell("\n"+cant,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out3+"%",PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out2,PdfPCell.ALIGN_RIGHT));
						 document.add(table2);
						
					 } else{
						 PdfPTable table2 =  new PdfPTable(new float[] {50, 10, 20, 20 });
						 table2.setWidthPercentage(100);

						 table2.addCell(getCell("\n"+empresasList.get(i).getrow2f(),PdfPCell.ALIGN_LEFT));
						 table2.addCell(getCell("\n"+cant,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out,PdfPCell.ALIGN_CENTER));
						 table2.addCell(getCell("\n"+out2,PdfPCell.ALIGN_RIGHT));
						 document.add(table2);
						
					 }
					 out2 = df.format(new BigDecimal(tota).doubleValue());
				}

				Paragraph p2 = new Paragraph(txt50+" N: "+Nitems+"\n");
						p2.setAlignment(Element.ALIGN_RIGHT);
						p2.add(dottedline);
						p2.add("\n");
						document.add(p2);

				// impo holds the last row's rate.
				double impor=totalValue*(impo/100);
				String param2 = "" + impor;
				String out4 = "" + impo;
				double impor2=totalValue+(totalValue*impo/100);
				String out5 = "" + impor2;
				df.format(new BigDecimal(param2).doubleValue());
				df.format(new BigDecimal(out5).doubleValue());
				// out now holds that rate, formatted for the tax line below.
				out = df.format(new BigDecimal(out4).doubleValue());
				
				Paragraph p4 = new Paragraph("\n"+tot_prod+moneda+": "+t1+"\n");
				p4.setKeepTogether(true);
				p4.setAlignment(Element.ALIGN_RIGHT);
				p4.add(dottedline);
				document.add(p4);

				if (!"0".equalsIgnoreCase(msgiva)){
					if ("1".equalsIgnoreCase(ivaProd)){
						Paragraph p5 = new Paragraph("\n"+impuesto+ moneda+": "+t2+"\n");
						p5.setKeepTogether(true);
						p5.setAlignment(Element.ALIGN_RIGHT);
						p5.add(dottedline);
						document.add(p5);
					} else {
						Paragraph p5 = new Paragraph("\n"+impuesto+" "+out+"% "+ moneda+": "+t2+"\n");
						p5.setKeepTogether(true);
						p5.setAlignment(Element.ALIGN_RIGHT);
						p5.add(dottedline);
						document.add(p5);
					}
					
				}
				
				Paragraph p6 = new Paragraph("\n"+dialog7+moneda+": "+t3+"\n");
				p6.setKeepTogether(true);
				p6.setAlignment(Element.ALIGN_RIGHT);
				p6.add(dottedline);
				document.add(p6);
				
				String camp5n="";
				Log.i("grogis", "- "+empresasList.get(0).getrow5f());
				if (!"".equalsIgnoreCase(empresasList.get(0).getrow5f()) && !"anyType{}".equalsIgnoreCase(empresasList.get(0).getrow5f())) { camp5n=lay81+": "+empresasList.get(0).getrow5f(); }
				
				camp5n="\n\n"+camp5n+" "+option124+": "+empresasList.get(0).getrow4f()+"\n";

				Paragraph p7 = new Paragraph(camp5n);
				p7.setKeepTogether(true);
				p7.setAlignment(Element.ALIGN_LEFT);
				document.add(p7);
				
				Paragraph p8 = new Paragraph(observac);
				p8.setKeepTogether(true);
				p8.setAlignment(Element.ALIGN_LEFT);
				document.add(p8);
				
		    document.close();
		    respQuery="S";
					
				}
				}catch(Exception e){
				Log.e("lklkl", e.getMessage());
			}

	    	} catch (Exception e) { 
	    		respQuery="N";
	    		Log.i("error", "imprimir pedido_"+e);
	    	}
	    	
	    	}
	
	
	/**
	 * Copies the tapped row into fields for the dialog. "" + null gives "null". The "mesas" origin
	 * opens dialog 3; any other opens dialog 1.
	 */
	private void setSelectItemListenerListView() {
		lista_1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> l, View v, int position,
					long id) {
				final Class1 obj = (Class1) l.getItemAtPosition(position);
				posicion = "" + obj.getrow10f();
				code_Prod = "" + obj.getrow2f();
				Log.i("hayome", "_8_"+code_Prod);
				add_Prod="" + obj.getrow7f();
				descrip_Final="" + obj.getrow5f();
				nomProedi="" + obj.getrow5f();
				cantProedi="" + obj.getrow3f();
				precioProedi="" + obj.getrow9f();
				
				if ("mesas".equalsIgnoreCase(fromform)) {
					showDialog(3);
				} else {
					showDialog(1);
				}
				
			}
		});
	}
	
	/**
	 * Loads the header texts for actualCompany and tipCon. If several rows match, the last row
	 * wins.
	 */
	public void queryFormato2() {
		String str2 = "Select texto1,texto2,texto3,Neifra From Consecutivos Where Company =? AND T_C=?";
	               
		String[] args2 = new String[] {  actualCompany,tipCon };
		
		database = invwizard.getWritableDatabase();		
		 if (database != null) {
			 Cursor c2 = database.rawQuery(str2, args2);
			    if (c2.moveToFirst()) {
			    	do {
			    		if("anyType{}".equalsIgnoreCase(c2.getString(0))){
			    			 text_fact_1="";
			    		} else {text_fact_1 = c2.getString(0); }
			    		if("anyType{}".equalsIgnoreCase(c2.getString(1))){
			    			 text_fact_2="";
			    		} else {text_fact_2 = c2.getString(1); }
			    		if("anyType{}".equalsIgnoreCase(c2.getString(2))){
			    			 text_fact_3="";
			    		} else {text_fact_3 = c2.getString(2); }
			            if("anyType{}".equalsIgnoreCase(c2.getString(3))){
			    			 text_fact_5="";
			    		} else {text_fact_5 = c2.getString(3); }
						
					} while (c2.moveToNext());
					// The cursor and database are closed only when a row was found. Otherwise the
					// text_fact fields keep their earlier values.
					c2.close();
					database.close();
				}
				
			}
	    	
		}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
			// Ids 1 to 5 are the values a selected item reports from getItemId().
			menu.add(0, 1, 0, optio1).setIcon(R.drawable.colorscm); 		  
			menu.add(0, 2, 0, optio2).setIcon(R.drawable.colorscm);
		    menu.add(0, 3, 0, optio3).setIcon(R.drawable.ccleaner);		     
		    menu.add(0, 4, 0, scanimei).setIcon(R.drawable.colorscm);
		    menu.add(0, 5, 0, msg49).setIcon(R.drawable.youtube);
		    return true;
		} 
	 
}
