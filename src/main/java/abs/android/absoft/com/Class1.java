/*
 * Holds a record of strings with no behaviour beyond storage and retrieval: each constructor fills
 * one group of fields and leaves every other field null, and the getters return the stored values
 * unchanged. The groups are accountf alone; docCtaf with descrCtaf; mesdf, factdf and cobradf; a
 * nine-value group starting with companyf; and a run of up to thirty-five numbered row values.
 * Which group an instance carries depends only on how many strings the caller passes. A reader
 * must therefore use the getters that match the constructor that built the object, because the
 * others return null.
 */
package abs.android.absoft.com;

public class Class1 {

	/**
	 * Set only by the single-argument constructor and null on every other instance. All fields
	 * have package access, so other classes in abs.android.absoft.com can read or overwrite them
	 * without going through the getters.
	 */
	String accountf;
	/**
	 * docCtaf and descrCtaf are set together, only by the two-argument constructor.
	 */
	String docCtaf;
	String descrCtaf;

	/**
	 * mesdf, factdf and cobradf are filled only by the three-argument constructor.
	 */
	String mesdf;
	String factdf;
	String cobradf;

	/**
	 * row1f to row8f are assigned in argument order by every row constructor from four arguments
	 * upward. A constructor with fewer than eight arguments leaves the higher rows null; for
	 * example, the five-argument one sets row1f to row5f and leaves row6f to row8f null.
	 */
	String row1f;
	String row2f;
	String row3f;
	String row4f;
	String row5f;
	String row6f;
	String row7f;
	String row8f;


	/**
	 * This group is filled only by the nine-argument constructor, and no other constructor touches
	 * it.
	 */
	String companyf;
	String nameCompf;	
	String diasf;
	String comentf;
	String nameUserf;
	String aptof;
	String tipof;
	String lastDatef;

	/**
	 * row9f to row35f are reached only by the row constructors taking 11, 12, 15, 26, 27 or 35
	 * arguments. Each one stops at the row matching its argument count, so the 15-argument form
	 * leaves row16f onward null.
	 */
	String row9f;
	String row10f;
	String row11f;
	String row12f;
	String row13f;
	String row14f;
	String row15f;
	String row16f;
	String row17f;
	String row18f;
	String row19f;
	String row20f;
	String row21f;
	String row22f;
	String row23f;
	String row24f;
	String row25f;
	String row26f;
	String row27f;
	String row28f;
	String row29f;
	String row30f;
	String row31f;
	String row32f;
	String row33f;
	String row34f;
	String row35f;

	/**
	 * Nine strings select this constructor, because no row overload takes nine arguments. The
	 * ninth argument is the one stored in lastDatef, so getlastDatef returns it rather than the
	 * eighth.
	 */
	public Class1(String companyf,String nameCompf,String diasf,String comentf,String nameUserf,String aptof,String tipof,String lastDate,String lastDatef){

		this.companyf = companyf;
		this.nameCompf = nameCompf;	
		this.diasf = diasf;
		this.comentf = comentf;
		this.nameUserf = nameUserf;
		this.aptof = aptof;
		this.tipof = tipof;
		this.lastDatef = lastDatef;

	}


	/**
	 * These getters return the values as given, or null when the instance was built by a different
	 * constructor.
	 */
	public String getcompanyf(){

		return companyf;
	}
	public String getnameCompf(){

		return nameCompf;
	}
	public String getdiasf(){

		return diasf;
	}
	public String getcomentf(){

		return comentf;
	}
	public String getnameUserf(){

		return nameUserf;
	}
	public String getaptof(){

		return aptof;
	}
	public String gettipof(){

		return tipof;
	}
	public String getlastDatef(){

		return lastDatef;
	}
	
	/**
	 * One string selects this constructor, and every other field, including all rows, stays null.
	 */
	public Class1(String accountf){

	this.accountf =  accountf;

	
}
	public String getaccountf(){

		return accountf;
	}
	/**
	 * Three strings select this constructor, so no three-value row instance exists; the row
	 * constructors start at four arguments.
	 */
	public Class1(String mesdf,String factdf,String cobradf){

		this.mesdf = mesdf;
		this.factdf = factdf;
		this.cobradf = cobradf;


	}
	public String getmesdf(){

		return mesdf;
	}
	public String getfactdf(){

		return factdf;
	}
	public String getcobradf(){

		return cobradf;
	}
	
	/**
	 * Two strings select this constructor, and the two getters below return null on instances
	 * built any other way.
	 */
	public Class1(String docCtaf,String descrCtaf){

		this.docCtaf = docCtaf;
		this.descrCtaf = descrCtaf;


	}
	public String getdocCtaf(){

		return docCtaf;
	}
	public String getdescrCtaf(){

		return descrCtaf;
	}
	
	
 /**
  * The row constructors differ only in how many leading rows they assign. There is none for 10,
  * 13, 14, 16 to 25 or 28 to 34 rows, and nine strings reach the companyf constructor instead. A
  * caller with such a count has to use a larger overload and pass the extra values, which may be
  * null.
  */
 public Class1(String row1f,String row2f,String row3f,String row4f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;

	}

 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;

	}

 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;

	}

 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		
	}

 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		
	}

 /**
  * Eleven arguments fill rows 9 to 11 as well as rows 1 to 8, while row12f onward stays null.
  */
 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f,
		 String row9f,String row10f,String row11f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		this.row9f = row9f;
		this.row10f = row10f;
		this.row11f = row11f;

	}

 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f,
		 String row9f,String row10f,String row11f,String row12f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		this.row9f = row9f;
		this.row10f = row10f;
		this.row11f = row11f;
		this.row12f = row12f;

	}
 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f,
		 String row9f,String row10f,String row11f,String row12f,String row13f,String row14f,String row15f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		this.row9f = row9f;
		this.row10f = row10f;
		this.row11f = row11f;
		this.row12f = row12f;
		this.row13f = row13f;
		this.row14f = row14f;
		this.row15f = row15f;
		
	}
 
 /**
  * Twenty-six arguments fill row1f to row26f, and row27f to row35f stay null.
  */
 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f,
		 String row9f,String row10f,String row11f,String row12f,String row13f,String row14f,String row15f,
		 String row16f,String row17f,String row18f,String row19f,String row20f,
		 String row21f,String row22f,String row23f,String row24f,String row25f,String row26f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		this.row9f = row9f;
		this.row10f = row10f;
		this.row11f = row11f;
		this.row12f = row12f;
		this.row13f = row13f;
		this.row14f = row14f;
		this.row15f = row15f;
		this.row16f = row16f;
		this.row17f = row17f;
		this.row18f = row18f;
		this.row19f = row19f;
		this.row20f = row20f;
		this.row21f = row21f;
		this.row22f = row22f;
		this.row23f = row23f;
		this.row24f = row24f;
		this.row25f = row25f;
		this.row26f = row26f;
		
	}
 
 /**
  * Differs from the 26-argument form only in also setting row27f.
  */
 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f,
		 String row9f,String row10f,String row11f,String row12f,String row13f,String row14f,String row15f,
		 String row16f,String row17f,String row18f,String row19f,String row20f,
		 String row21f,String row22f,String row23f,String row24f,String row25f,String row26f,String row27f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		this.row9f = row9f;
		this.row10f = row10f;
		this.row11f = row11f;
		this.row12f = row12f;
		this.row13f = row13f;
		this.row14f = row14f;
		this.row15f = row15f;
		this.row16f = row16f;
		this.row17f = row17f;
		this.row18f = row18f;
		this.row19f = row19f;
		this.row20f = row20f;
		this.row21f = row21f;
		this.row22f = row22f;
		this.row23f = row23f;
		this.row24f = row24f;
		this.row25f = row25f;
		this.row26f = row26f;
		this.row27f = row27f;
		
	}
 
 /**
  * The largest overload sets every numbered row. It is the only one that can give row28f to row35f
  * a non-null value, since no other constructor assigns them.
  */
 public Class1(String row1f,String row2f,String row3f,String row4f,String row5f,String row6f,String row7f,String row8f,
		 String row9f,String row10f,String row11f,String row12f,String row13f,String row14f,String row15f,
		 String row16f,String row17f,String row18f,String row19f,String row20f,
		 String row21f,String row22f,String row23f,String row24f,String row25f,String row26f,String row27f,String row28f,String row29f,
		 String row30f,String row31f,String row32f,String row33f,String row34f,String row35f){

		this.row1f = row1f;
		this.row2f = row2f;
		this.row3f = row3f;
		this.row4f = row4f;
		this.row5f = row5f;
		this.row6f = row6f;
		this.row7f = row7f;
		this.row8f = row8f;
		this.row9f = row9f;
		this.row10f = row10f;
		this.row11f = row11f;
		this.row12f = row12f;
		this.row13f = row13f;
		this.row14f = row14f;
		this.row15f = row15f;
		this.row16f = row16f;
		this.row17f = row17f;
		this.row18f = row18f;
		this.row19f = row19f;
		this.row20f = row20f;
		this.row21f = row21f;
		this.row22f = row22f;
		this.row23f = row23f;
		this.row24f = row24f;
		this.row25f = row25f;
		this.row26f = row26f;
		this.row27f = row27f;
		this.row28f = row28f;
		this.row29f = row29f;
		this.row30f = row30f;
		this.row31f = row31f;
		this.row32f = row32f;
		this.row33f = row33f;
		this.row34f = row34f;
		this.row35f = row35f;
		
	}
	
	/**
	 * Each row getter returns null when the constructor used had fewer rows than the row number;
	 * for example, getrow12f on an instance from the eight-argument constructor returns null.
	 */
	public String getrow1f(){

		return row1f;
	}

	public String getrow2f(){

		return row2f;
	}
	public String getrow3f(){

		return row3f;
	}
	public String getrow4f(){

		return row4f;
	}
	public String getrow5f(){

		return row5f;
	}
	public String getrow6f(){

		return row6f;
	}
	public String getrow7f(){

		return row7f;
	}	
	public String getrow8f(){

		return row8f;
	}
	public String getrow9f(){

		return row9f;
	}
	public String getrow10f(){

		return row10f;
	}
	public String getrow11f(){

		return row11f;
	}
	public String getrow12f(){

		return row12f;
	}
	public String getrow13f(){

		return row13f;
	}
	public String getrow14f(){

		return row14f;
	}
	public String getrow15f(){

		return row15f;
	}
	public String getrow16f(){

		return row16f;
	}
	public String getrow17f(){

		return row17f;
	}
	public String getrow18f(){

		return row18f;
	}
	public String getrow19f(){

		return row19f;
	}
	public String getrow20f(){

		return row20f;
	}
	public String getrow21f(){

		return row21f;
	}
	public String getrow22f(){

		return row22f;
	}
	public String getrow23f(){

		return row23f;
	}
	public String getrow24f(){

		return row24f;
	}
	public String getrow25f(){

		return row25f;
	}
	public String getrow26f(){

		return row26f;
	}
	public String getrow27f(){

		return row27f;
	}
	public String getrow28f(){

		return row28f;
	}
	public String getrow29f(){

		return row29f;
	}
	public String getrow30f(){

		return row30f;
	}
	public String getrow31f(){

		return row31f;
	}
	public String getrow32f(){

		return row32f;
	}
	public String getrow33f(){

		return row33f;
	}
	public String getrow34f(){

		return row34f;
	}
	/**
	 * Non-null only for instances built with the 35-argument constructor.
	 */
	public String getrow35f(){

		return row35f;
	}
}
