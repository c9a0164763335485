package de.galvovik;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBox;

public class ParserSelectedIndiv {
	
	Vector<String[]> inhalt = new Vector<>();
	/**
	 * Holds the team number of each game row in inhalt, one index lower, because row 0 of inhalt
	 * is the CSV's header. So it lines up with ParserICS's liste.
	 */
	List<String> listeNummer = new ArrayList<>();
	
	// Konstruktor erkennt Teams aus JCheckBox und parst sie in neuen Vektor mit den tatsächlichen Daten der Mannschaft
	public ParserSelectedIndiv(List<JCheckBox> cbArray, Vector<String[]> inhaltOrig, String eigenerVerein) {
		
		// Kopfzeile übernehmen, die Parser lesen ab Zeile 1
		if(!inhaltOrig.isEmpty())
			inhalt.add(inhaltOrig.get(0));
		for(int i=0;i<cbArray.size();i++) {
			if(cbArray.get(i).isSelected()) {
				String cbText = cbArray.get(i).getText();
				
				String liga = getLigaAusCBText(cbText); 		// als String
				String verein = getVereinAusCBText(cbText, eigenerVerein); // als String
				String nummer = getNummerAusCBText(cbText, eigenerVerein); // als Zahl-String aus römischer Ziffer umgewandelt
				
				for(int j=1;j<inhaltOrig.size();j++) {
					String[] temp = inhaltOrig.get(j);
					
					// A row matches on league plus club and number on either side. A row matching
					// several selected boxes is added once per box.
					if(liga.equals(temp[ParseSpalten.LIGA.getSpaltenNumer()]) && ((verein.equals(temp[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()])&&nummer.equals(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])) || (verein.equals(temp[ParseSpalten.GASTMANNSCHAFT.getSpaltenNumer()])&&nummer.equals(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])))) {
						inhalt.add(temp);
						listeNummer.add(nummer);
					}
				}
			}
		}
	}

	// liest Liga aus CheckBox-String aus
	public String getLigaAusCBText(String cbName) {
	
		// Text before the first colon, e.g. "Kreisliga" from "Kreisliga: TSV II".
		String[] liga = cbName.split(":");
		return liga[0];
	}
	
	// liest Verein aus CheckBox-String aus
	public String getVereinAusCBText(String cbName, String eigenerVerein) {
		
		String[] tempString = cbName.split(":");
		// Drops the one character after the colon, then takes as many characters as the own club
		// name has. For example, "TSV II" with eigenerVerein "TSV" gives "TSV".
		String vereinMitZahl = tempString[1].substring(1, tempString[1].length());
		String verein = vereinMitZahl.substring(0, eigenerVerein.length());
		
		return verein;
	}
	
	// Vereinsnummer wird aus CheckBox-String ausgelesen und als Zahl-String zurückgegeben
	public String getNummerAusCBText (String cbName, String eigenerVerein) {
		String[] tempString = cbName.split(":");
		String vereinMitZahl = tempString[1].substring(1, tempString[1].length());
		// The rest after the club name is the suffix, e.g. " II", which becomes "2".
		String nummerAlsBuchstabe = vereinMitZahl.substring(eigenerVerein.length(), vereinMitZahl.length());
		String nummer = getVereinNummerAlsZahl(nummerAlsBuchstabe);
		
		return nummer;
	}
	
	// ermittelt Vereinsnummer als Zahl-String, wenn in CheckBox-String als römische Ziffer integriert war
	public String getVereinNummerAlsZahl(String nummerAlsBuchstabe) {
		
		// Inverse of nummernUmwandelnH and nummernUmwandelnG. Unknown suffixes yield null.
		if(nummerAlsBuchstabe.equals(""))
			return "1";
		else if(nummerAlsBuchstabe.equals(" II"))
			return "2";
		else if(nummerAlsBuchstabe.equals(" III"))
			return "3";
		else if(nummerAlsBuchstabe.equals(" IV"))
			return "4";
		else if(nummerAlsBuchstabe.equals(" V"))
			return "5";
		else if(nummerAlsBuchstabe.equals(" VI"))
			return "6";
		else if(nummerAlsBuchstabe.equals(" VII"))
			return "7";
		else if(nummerAlsBuchstabe.equals(" VIII"))
			return "8";
		else if(nummerAlsBuchstabe.equals(" IX"))
			return "9";
		else if(nummerAlsBuchstabe.equals(" X"))
			return "10";
		else 
			return null;
	}
	
	public Vector<String[]> getInhalt(){
		return inhalt;
	}
	
	public List<String> getListeNummer(){
		return listeNummer;
	}
}
