/*
 * Builds one five-field entry per game row after the superclass constructor has found the own
 * club. The fields are date and time, age class followed by ": ", league, and the home and guest
 * team names with their roman suffixes.
 */
package de.galvovik;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class ParserICS extends ParserGuiListe{
	
	List<String[][]> liste = new ArrayList<>();
	
	public ParserICS(Vector<String[]> inhalt) {
		super(inhalt);
		
		for(int i=1 ; i<inhalt.size() ; i++) {
			
			String[] temp = inhalt.get(i);
			String [][] tempStr = new String[1][5];
			
			// Refreshes both shared suffix fields for this row before they are read below.
			nummernUmwandelnH(temp);
			nummernUmwandelnG(temp);
			
			tempStr[0][0] = temp[ParseSpalten.DATUM_UND_SPIELZEIT.getSpaltenNumer()];
			tempStr[0][1] = temp[ParseSpalten.ALTERSKLASSE.getSpaltenNumer()] + ": ";
			tempStr[0][2] = temp[ParseSpalten.LIGA.getSpaltenNumer()];
			tempStr[0][3] = temp[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()] + hNummer;
			tempStr[0][4] = temp[ParseSpalten.GASTMANNSCHAFT.getSpaltenNumer()] + gNummer;

			liste.add(tempStr);
		}
	}
	
	public List<String[][]> getListe(){
		return liste;
	}
}
