package de.galvovik;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

public class Parser {
	
	Vector<String[]> inhalt = new Vector<String[]>();
	
	public Parser(String path) throws IOException
	{
		String trennzeichen = ";";
		
		try
		{
		    // The CSV is read as ISO-8859-1.
		    InputStreamReader reader = new InputStreamReader(new FileInputStream(path), "ISO-8859-1");
			
		    BufferedReader in = new BufferedReader(reader);
			
		    String readString; //ein String pro Zeile, bis alle durch sind
			
		    // One array per line. String.split drops trailing empty fields, so rows can have
		    // different lengths.
		    while ((readString = in.readLine()) != null) 
		    	{
		    		//aus der readString wird jetzt ein String-Array
		    		inhalt.add(readString.split(trennzeichen));
		    	}
		    
		    //File schließen
		    in.close();
		}
		catch (Exception e) {
			// Errors are printed and passed on, so the caller gets no partial inhalt.
			e.printStackTrace();
			throw e;
		}
	}

	public Vector<String[]> getInhalt() {
		return inhalt;
	}


}
