/*
 * Writes an iCalendar file for a list of matches, all from the constructor. It opens path plus
 * kalenderName as UTF-8, writes a fixed header with a Europe/Berlin VTIMEZONE, then one VEVENT per
 * entry of liste, and closes the file after END:VCALENDAR. For each entry only the first row is
 * read: column 0 holds date and time, which datumHerrichten and uhrzeitHerrichten turn into the
 * two halves of DTSTART, and columns 1 to 4 hold age class, league, home and guest. listeNummern
 * is read by the same index, so it needs at least as many entries as liste.
 */
package de.galvovik;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

public class ICS {

	/**
	 * The constructor opens this writer, writes the whole calendar through it and closes it after
	 * END:VCALENDAR.
	 */
	BufferedWriter writer;
	File kalender;

	public ICS(List<String[][]> liste, String path, String kalenderName, String eigenerVerein, List<String> listeNummern) throws IOException
	{
		// path is used as given, so it must already end with a separator; MainView appends '/' to
		// the chosen directory.
		kalender = new File(path + kalenderName);

		try {
			// FileOutputStream creates the file or overwrites an existing one of the same name.
			writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(kalender), "UTF-8"));

			//ICS-Kopf schreiben
			writer.write("BEGIN:VCALENDAR");
			writer.write(System.getProperty("line.separator"));
			writer.write("PRODID:-//Mozilla.org/NONSGML Mozilla Calendar V1.1//EN"); 
			writer.write(System.getProperty("line.separator")); 
			writer.write("VERSION:2.0");
			writer.write(System.getProperty("line.separator"));
			writer.write("BEGIN:VTIMEZONE");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZID:Europe/Berlin");
			writer.write(System.getProperty("line.separator"));
			writer.write("X-LIC-LOCATION:Europe/Berlin");
			writer.write(System.getProperty("line.separator"));
			writer.write("BEGIN:DAYLIGHT");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZOFFSETFROM:+0100");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZOFFSETTO:+0200");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZNAME:CEST");
			writer.write(System.getProperty("line.separator"));
			// The two RRULEs put the switch to CEST on the last Sunday of March and back to CET on
			// the last Sunday of October; events refer to this block through TZID=Europe/Berlin.
			writer.write("DTSTART:19700329T020000");
			writer.write(System.getProperty("line.separator"));
			writer.write("RRULE:FREQ=YEARLY;BYDAY=-1SU;BYMONTH=3");
			writer.write(System.getProperty("line.separator"));
			writer.write("END:DAYLIGHT");
			writer.write(System.getProperty("line.separator"));
			writer.write("BEGIN:STANDARD");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZOFFSETFROM:+0200");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZOFFSETTO:+0100");
			writer.write(System.getProperty("line.separator"));
			writer.write("TZNAME:CET");
			writer.write(System.getProperty("line.separator"));
			writer.write("DTSTART:19701025T030000");
			writer.write(System.getProperty("line.separator"));
			writer.write("RRULE:FREQ=YEARLY;BYDAY=-1SU;BYMONTH=10");
			writer.write(System.getProperty("line.separator"));
			writer.write("END:STANDARD");
			writer.write(System.getProperty("line.separator"));
			writer.write("END:VTIMEZONE");
			writer.write(System.getProperty("line.separator"));

			//erste Spalte, Datum und Spielzeit, muss gesplittet werden
			String datum;
			String uhrzeit;
			// Form von Start- und Endzeit, z.B. 20121124T193000
			DateTimeFormatter zeitFormat = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");

			//termine schreiben - passiert in einer for-schleife
			for(int i=0; i<liste.size(); i++)
			{
				//diese Variable beinhaltet alles, was mit ICS geschrieben wird, für EINEN Termin
				String[][] tempStr = liste.get(i);

				//herrichten der wichtigen Daten
				datum = datumHerrichten(tempStr[0][0]);
				// Both helpers expect column 0 to start like '24.11.2012 19:30', which gives
				// 20121124 and 193000, so terminStart is 20121124T193000. A shorter string throws
				// StringIndexOutOfBoundsException, and an impossible date makes
				// LocalDateTime.parse throw DateTimeParseException; neither is an IOException, so
				// both pass the catch below.
				uhrzeit = uhrzeitHerrichten(tempStr[0][0]);
				// Index i couples this list to liste; the number becomes the prefix of SUMMARY.
				String nummer = listeNummern.get(i); //Nummer des Spiels

				//random array füllen
				String[] zz = new String[12];
				// Twelve digits, each from 0 to 8 because the cast truncates a value below 9, form
				// the three four-digit groups of the UID, so generating the same match again gives
				// a new UID.
				for(int j=0; j<zz.length; j++)
					zz[j] = String.valueOf((int)(Math.random() * 9));

				//Zusammenfügen der Startzeit
				String terminStart = datum + "T" + uhrzeit;

				//Zusammenfügen der Endzeit, +2H
				String terminEnde = LocalDateTime.parse(terminStart, zeitFormat).plusHours(2).format(zeitFormat);

				//Spielklasse
				String altersklasse = tempStr[0][1];
				// Columns 1 to 4 of the entry's first row: altersklasse, heim and gast make up
				// SUMMARY, liga becomes DESCRIPTION.
				String liga = tempStr[0][2];
				String heim = tempStr[0][3];
				String gast = tempStr[0][4];

				//diese Strings mit Aufgabe zum Schreiben in die Datei
				//Eventkrams
				writer.write("BEGIN:VEVENT");
				writer.write(System.getProperty("line.separator"));
				// CREATED, LAST-MODIFIED and DTSTAMP carry the same fixed UTC stamp for every
				// event, independent of when the file is made.
				writer.write("CREATED:20121009T084420Z");
				writer.write(System.getProperty("line.separator"));
				writer.write("LAST-MODIFIED:20121009T084420Z");
				writer.write(System.getProperty("line.separator"));
				writer.write("DTSTAMP:20121009T084420Z");
				writer.write(System.getProperty("line.separator"));
				// Example: eigenerVerein 'Verein' and digits 1234, 5678, 0123 give
				// UID:Spielplaner-Verein-1234-5678-0123.
				writer.write("UID:Spielplaner-" + eigenerVerein + "-" + zz[0] + zz[1] + zz[2] + zz[3] + "-" + zz[4] + zz[5] + zz[6] + zz[7] + "-" + zz[8] + zz[9] + zz[10] + zz[11]);
				writer.write(System.getProperty("line.separator"));
				// Example: nummer '3', altersklasse 'Herren', heim 'A', gast 'B' give 'SUMMARY:3.
				// HerrenA gegen B'.
				writer.write("SUMMARY:" + nummer + ". " + altersklasse + heim + " gegen " + gast);
				writer.write(System.getProperty("line.separator"));
				writer.write("STATUS:CONFIRMED"); //Standartmäßig auf Bestätigt
				writer.write(System.getProperty("line.separator"));
				writer.write("DTSTART;TZID=Europe/Berlin:" + terminStart);
				writer.write(System.getProperty("line.separator"));
				// terminEnde is the start plus two hours, on the next day from 22:00 on.
				// Example: 20121124T193000 gives 20121124T213000.
				writer.write("DTEND;TZID=Europe/Berlin:" + terminEnde); //Startzeit +2h
				writer.write(System.getProperty("line.separator"));
				writer.write("DESCRIPTION:" + liga);
				writer.write(System.getProperty("line.separator"));
				writer.write("TRANSP:OPAQUE");
				writer.write(System.getProperty("line.separator"));
				writer.write("END:VEVENT");
				writer.write(System.getProperty("line.separator"));
			}
			// Written without a trailing line separator, then flushed and closed.
			writer.write("END:VCALENDAR");
			writer.flush();
			writer.close();

		} catch (IOException e) {
			// The exception is printed and rethrown, so the caller does not report success.
			e.printStackTrace();
			throw e;
		}

	}

	/**
	 * Expects dd.MM.yyyy in the first 10 characters; removing the dots leaves ddMMyyyy, which is
	 * reordered to yyyyMMdd, so '24.11.2012' becomes '24112012' and then '20121124'.
	 */
	public String datumHerrichten(String beides) {
		String tempStr = beides.substring(0, 10);
		String tempStrOhnePunkt = tempStr.replace(".", "");
		String jahr = tempStrOhnePunkt.substring(4, 8);
		String monat = tempStrOhnePunkt.substring(2, 4);
		String tag = tempStrOhnePunkt.substring(0, 2);	
		String datumZusammengesetzt = jahr + monat + tag;
		return datumZusammengesetzt;
	}

	/**
	 * Characters 11 to 15 must hold HH:mm; removing the colon and adding '00' gives HHmmss, so
	 * '19:30' becomes '193000'. Strings shorter than 16 characters throw
	 * StringIndexOutOfBoundsException.
	 */
	public String uhrzeitHerrichten(String beides) {
		String tempStr = beides.substring(11, 16);
		String tempStrOhneDoppelpunkt = tempStr.replace(":", "");
		tempStrOhneDoppelpunkt = tempStrOhneDoppelpunkt + "00";
		return tempStrOhneDoppelpunkt; //Sekunden auf 00 lassen
	}
}
