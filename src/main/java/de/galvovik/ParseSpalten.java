package de.galvovik;

/**
 * Zero-based column indices into the CSV rows after splitting at ';'.
 */
public enum ParseSpalten {
	//enum mit Spaltenangaben für CSV
	
	DATUM_UND_SPIELZEIT(0),
	ALTERSKLASSE(5),
	LIGA(6),
	HEIMMANNSCHAFT(17),
	HEIMMANNSCHAFT_NUMMER(19),
	GASTMANNSCHAFT(22),
	GASTMANNSCHAFT_NUMMER(24); //Spalten werden ab 0 gezählt

	private final int spaltenNumer;
	
	private ParseSpalten(int spaltenNummer)
	{
		this.spaltenNumer = spaltenNummer;
	}
	
	public int getSpaltenNumer()
	{
		return spaltenNumer;
	}
}
