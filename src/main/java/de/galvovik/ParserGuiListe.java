/*
 * Reads game rows from a table whose row 0 is a header, takes the most frequent home club name as
 * the own club, and keeps one row per team. The constructor counts home clubs first. It then walks
 * the rows again, keeping the first row for each combination of league, club and team number. The
 * fields hNummer and gNummer are shared scratch state, so nummernUmwandelnH or nummernUmwandelnG
 * must run on a row right before its suffix is read.
 */
package de.galvovik;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

public class ParserGuiListe{

	/**
	 * Roman suffix of the row last passed to nummernUmwandelnH: number 3 gives " III", number 1
	 * gives the empty string.
	 */
	String hNummer; 
	String gNummer; 
	
	List<String[]> listeEinzelnerMannschaften;
	
	String eigenerVerein; 
	
	// Konstruktor erkennt eigenen Verein, entfernt Duplikate und erzeugt Liste mit den den einzelnen Mannschaften
	public ParserGuiListe(Vector<String[]> inhalt){

		// The own club must be known before the team list is built, because it decides whether a
		// row is keyed by its home or its guest team.
		List<String> heimspielVereineListe = getListeHeimspielVereinAusVektor(inhalt);
		
		eigenerVerein = getEigenerVerein(heimspielVereineListe);
		erzeugeListeEinzelnerMannschaften(inhalt, eigenerVerein);
	
	}
	
	// erzeugt Liste mit einzelnen Mannschaften. Duplikate (gleiche Liga und gleiche Mannschaft) werden entfernt 
	public void erzeugeListeEinzelnerMannschaften(Vector<String[]> inhalt, String eigenerVerein) {
		
		Set<String> tempSet = new HashSet<>();
		listeEinzelnerMannschaften = new ArrayList<>();
		
		// Starts at 1 to skip the header row.
		for(int i=1 ; i<inhalt.size() ; i++) {
			String[] temp = inhalt.get(i);
			String tempString;
			// Rows where the own club plays at home are keyed by the home team, all others by the
			// guest team. Example: league "L1", guest club "V", guest number 2 gives the key "L1V
			// II".
			if(temp[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()].equals(eigenerVerein)) {
				nummernUmwandelnH(temp);
				String verein = temp[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()] + hNummer;
				tempString = temp[ParseSpalten.LIGA.getSpaltenNumer()] + verein;
			}
				
			else {
				nummernUmwandelnG(temp);
				String verein = temp[ParseSpalten.GASTMANNSCHAFT.getSpaltenNumer()] + gNummer;
				tempString = temp[ParseSpalten.LIGA.getSpaltenNumer()] + verein;
			}
				
			// Set.add returns false for a key already seen, so only the first row of each league
			// and team is kept.
			if(tempSet.add(tempString))
				listeEinzelnerMannschaften.add(temp);
		}
	
	}	
	
	// liest alle Heimspielvereine aus
	public List<String> getListeHeimspielVereinAusVektor ( Vector<String[]> inhalt ){
		
		List<String> tempListe = new ArrayList<>();
		
		for ( int i=1 ; i<inhalt.size() ; i++ ) {
			
			String[] temp = inhalt.get(i);
			
			tempListe.add( temp[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()] );
			
		}
		
		return tempListe;
	}
	
	// analysiert das Array + Liste mit Heimspielvereinen + Häufigkeit, um den eigenen Verein zu ermittlen
	public String getEigenerVerein(List<String> heimspielVereineListe) {
		// Counts how often each home club name appears across all game rows.
		Map<String,Integer> map = new HashMap<String,Integer>();
		Integer count;
		// Iterate through the array and map each entry and count how many times it occurs
		for(int i = 0; i < heimspielVereineListe.size(); i++) {
		    count = map.get(heimspielVereineListe.get(i));
		    if(count == null){
		        map.put(heimspielVereineListe.get(i), 1);
		    }
		    else{
		        count++;
		        map.put(heimspielVereineListe.get(i), count);
		    }
		}

		String häufigsteWort = "";
		int max = 0;
		// Ohne Spiele (nur Kopfzeile) gibt es keinen eigenen Verein
		if(heimspielVereineListe.isEmpty())
			return häufigsteWort;
		// Starts with the first entry and replaces it only when a later entry has a strictly
		// higher count, so ties go to the name seen first. Example: A, B, B, A, C gives counts
		// A=2, B=2, C=1 and returns A.
		häufigsteWort = heimspielVereineListe.get(0);
		max = map.get(heimspielVereineListe.get(0));
		for(int i = 0; i + 1 < heimspielVereineListe.size(); i++) {
		    if(map.get(heimspielVereineListe.get(i)) != null && map.get(heimspielVereineListe.get(i + 1)) > max) {
		        max = map.get(heimspielVereineListe.get(i + 1));
		        häufigsteWort = heimspielVereineListe.get(i + 1);
		    }
		}

		return häufigsteWort;
	}
	
	public String getEigenerVerein() {
		return eigenerVerein;
	}
	
	public void nummernUmwandelnH (String[] temp) {
		// Maps numbers 1 to 10 to roman suffixes. Any other number leaves hNummer as the previous
		// call set it, and a non-numeric cell makes Integer.parseInt throw NumberFormatException.
		if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==1)
			hNummer = "";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==2)
			hNummer = " II";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==3)
			hNummer = " III";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==4)
			hNummer = " IV";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==5)
			hNummer = " V";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==6)
			hNummer = " VI";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==7)
			hNummer = " VII";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==8)
			hNummer = " VIII";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==9)
			hNummer = " IX";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()])==10)
			hNummer = " X";
	}
	
	public void nummernUmwandelnG (String[] temp) {
		// Same mapping as nummernUmwandelnH, written to gNummer for the guest team.
		if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==1)
			gNummer = "";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==2)
			gNummer = " II";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==3)
			gNummer = " III";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==4)
			gNummer = " IV";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==5)
			gNummer = " V";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==6)
			gNummer = " VI";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==7)
			gNummer = " VII";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==8)
			gNummer = " VIII";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==9)
			gNummer = " IX";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()])==10)
			gNummer = " X";
	}
	
	public List<String[]> getListeEinzelnerMannschaften(){
		return listeEinzelnerMannschaften;
	}
}
