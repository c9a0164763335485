/*
 * Swing window that turns a semicolon-separated match CSV into an iCalendar file in two steps.
 * Browse asks for a file, checks its name with pathErstellen and isDateiOk, reads it with Parser,
 * takes eigenerVerein and the team rows from ParserGuiListe, and listeFuellen shows one
 * preselected checkbox per team. Generieren checks the calendar name, passes the checkboxes and
 * parsed rows to ParserSelectedIndiv, converts its result with ParserICS, asks for a target
 * directory and lets ICS write the file. Both actions share parser, parserGuiListe and cbArray, so
 * Generieren and the select-all box stay disabled until a Browse has succeeded.
 */
package de.galvovik;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.EventQueue;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class MainView extends JFrame {

	private JPanel contentPane;
	private JTextField txtKalenderName;
	/**
	 * Path of the last file chosen under Browse; it keeps its value when a later dialog is
	 * cancelled, so the null check there only stops a cancel before any file was ever chosen.
	 */
	public String inputVerzStr;
	public String erstellenPath;
	/**
	 * Result of splitting inputVerzStr in pathErstellen; isDateiOk reads elements[0], so
	 * pathErstellen must run first.
	 */
	String[] elements;
	/**
	 * Set together with nameIstOk by getKalenderNameWennOk; kalenderName is only replaced when the
	 * entered name passes the check.
	 */
	String kalenderName;
	Boolean nameIstOk = false;
	/**
	 * Assigned by Browse once a CSV has been read; Generieren reads its rows through getInhalt.
	 */
	Parser parser;
	ParserICS parserICS;
	ParserGuiListe parserGuiListe;
	/**
	 * Roman suffixes written by nummernUmwandelnH and nummernUmwandelnG and read right after in
	 * listeFuellen; a number outside 1 to 10 leaves the previous suffix in place.
	 */
	String hNummer;
	String gNummer;
	JScrollPane scrollPane;
	/**
	 * Checkboxes in the order of the sorted labels; replaced by each listeFuellen and handed to
	 * ParserSelectedIndiv on Generieren.
	 */
	List<JCheckBox> cbArray;
	JCheckBox cbAlleW;
	String[] datenInAuswahl;

	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		// Builds and shows the frame on the Swing event thread.
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				new MainView().setVisible(true);
			}
		});
	}

	/**
	 * Create the frame.
	 */
	public MainView() {

		//GUI
		setResizable(false);
		setTitle("TT Kalendergenerator");
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Fixed window of 435 by 399 pixels at 100,100; setResizable(false) keeps that size.
		setBounds(100, 100, 435, 399);
		contentPane = new JPanel();
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);

		//weitere Buttons und Text
		JLabel lblCsvDatei = new JLabel("CSV-Datei auswählen:");
		lblCsvDatei.setHorizontalAlignment(SwingConstants.LEFT);
		final JButton btnBrowse = new JButton("Browse...");

		// Columns are a gap, a growing 223px column for labels and fields, a gap and a 133px
		// column for buttons. The constraint strings below give column, row and optional spans, so
		// '2, 7, 3, 15' places the scroll pane over columns 2 to 4 and rows 7 to 21.
		contentPane.setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.LABEL_COMPONENT_GAP_COLSPEC,
				ColumnSpec.decode("223px:grow"),
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("133px"),},
				new RowSpec[] {
				FormFactory.PARAGRAPH_GAP_ROWSPEC,
				RowSpec.decode("25px"),
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				RowSpec.decode("15px"),
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				RowSpec.decode("25px:grow"),
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));

		contentPane.add(lblCsvDatei, "2, 2, fill, center");
		contentPane.add(btnBrowse, "4, 2, fill, top");

		cbAlleW = new JCheckBox("alle wählen");
		// Disabled until Browse has filled cbArray, because its listener walks cbArray; it is
		// selected before the listener is attached, so this call does not trigger it.
		cbAlleW.setEnabled(false);
		cbAlleW.setSelected(true);
		contentPane.add(cbAlleW, "2, 4");
		// Fires on every state change, whether clicked or set in code, and gives all team boxes
		// the same state; unchecking a single team box does not change this box.
		cbAlleW.addItemListener(new ItemListener() {
			public void itemStateChanged(final ItemEvent event) { 
				if(cbAlleW.isSelected())
				{
					for(JCheckBox cbD : cbArray)
					{
						cbD.setSelected(true);
					}
				}
				else
				{
					for(JCheckBox cbD : cbArray)
					{
						cbD.setSelected(false);
					}
				}
			}
		});


		JLabel lblKalenderMarkieren = new JLabel("Mannschaften markieren");
		contentPane.add(lblKalenderMarkieren, "2, 6, 3, 1, default, fill");

		scrollPane = new JScrollPane();
		// Placeholder; listeFuellen removes it and adds a new scroll pane at the same cell.
		contentPane.add(scrollPane, "2, 7, 3, 15, fill, fill");

		JLabel lblKalenderName = new JLabel("Name der Kalenderdatei:");
		contentPane.add(lblKalenderName, "2, 23, left, top");

		txtKalenderName = new JTextField();
		txtKalenderName.setColumns(10);
		contentPane.add(txtKalenderName, "2, 25, fill, default");

		JButton btnGenerieren = new JButton("Generieren");
		// Stays disabled until Browse has loaded a CSV, like cbAlleW.
		btnGenerieren.setEnabled(false);
		contentPane.add(btnGenerieren, "4, 25, fill, top");

		//Aktion bei 'Generieren'
		btnGenerieren.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sets nameIstOk and kalenderName, and shows a message if the name is rejected.
				getKalenderNameWennOk();
				// This branch uses parser and parserGuiListe, which are only assigned once Browse
				// has loaded a valid CSV. Until then the button is disabled.
				if(nameIstOk)
				{
					//parsen der ausgewählten Boxen
					ParserSelectedIndiv parserSelected = new ParserSelectedIndiv(cbArray, parser.getInhalt(), parserGuiListe.getEigenerVerein());
					//holen des Vektors für den ICS-Dateiaufbau (ab ParserICS)
					parserICS = new ParserICS(parserSelected.getInhalt());


					//get File		
					JFileChooser fc = new JFileChooser();
					// The selected rows are converted above, before the directory is chosen;
					// cancelling the dialog discards that work and writes nothing.
					fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
					int returnVal = fc.showOpenDialog(null);
					File pathChoser = null;
					if(returnVal == JFileChooser.APPROVE_OPTION)
					{
						pathChoser = fc.getSelectedFile();
					}
					//Auswahl abgebrochen
					if(pathChoser == null)
						return;

					// ICS appends kalenderName directly, so this separator joins directory and
					// file name: directory /home/u and name Saison give /home/u/Saison.ics.
					String path = pathChoser.getPath() + "/";
					System.out.println(path);

					//ics-Datei wird erzeugt (ab ICS)
					try {
						// The constructor writes the whole file; the created object is not kept.
						new ICS(parserICS.getListe(), path, kalenderName, parserGuiListe.getEigenerVerein(), parserSelected.getListeNummer());
					} catch (IOException ex) {
						// An IOException ends the action with this message in place of the success
						// message.
						JOptionPane.showMessageDialog(contentPane, "Kalenderdatei konnte nicht erstellt werden!");
						return;
					}

					// Shown only when the ICS constructor has written the whole file.
					JOptionPane.showMessageDialog(contentPane, "Kalenderdatei erfolgreich erstellt!");
				}
			}
		});

		//Aktion bei 'Browse...'
		btnBrowse.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				//Pfad zur Quelldatei holen
				JFileChooser chooser = new JFileChooser("Verzeichnis wählen");
				chooser.setDialogType(JFileChooser.OPEN_DIALOG);
				// FILES_AND_DIRECTORIES lets a directory be chosen as well; isDateiOk then decides
				// whether the chosen path is accepted.
				chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
				File file = new File("");

				chooser.setCurrentDirectory(file);
				chooser.setVisible(true);
				int result = chooser.showOpenDialog(null);
				if (result == JFileChooser.APPROVE_OPTION) {
					File inputVerzFile = chooser.getSelectedFile();
					inputVerzStr = inputVerzFile.getPath();
				}
				chooser.setVisible(false);
				//noch keine Datei gewählt
				if(inputVerzStr == null)
					return;
				// Must come before isDateiOk, which measures the directory part through elements.
				pathErstellen();
				if(isDateiOk())		
				{
					try {
						// Reads every line as ISO-8859-1 and splits it at ';'; on failure parser
						// keeps its previous value.
						parser = new Parser(inputVerzStr);
					} catch (IOException ex) {
						JOptionPane.showMessageDialog(contentPane, "Die CSV-Datei konnte nicht gelesen werden!");
						return;
					}
					//für ParserGUI
					parserGuiListe = new ParserGuiListe(parser.getInhalt());
				
					// Builds the checkboxes before cbAlleW and Generieren are enabled, so both
					// find a filled cbArray.
					listeFuellen();
					cbAlleW.setEnabled(true);
					btnGenerieren.setEnabled(true);
				}
				else
					JOptionPane.showMessageDialog(contentPane, "Dies war keine gültige CSV-Datei!");			
			}
		});	

	}

	//Methode zum Füllen der GUI-Liste
	public void listeFuellen()
	{
		List<String[]> tempList = parserGuiListe.getListeEinzelnerMannschaften(); //Einzelne Mannschaften zum Anzeigen
		String[] listData = new String[tempList.size()]; //Die Liste wird dann in einen String umgewandelt
		datenInAuswahl = new String[tempList.size()];

		for(int i=0; i<tempList.size(); i++)
		{
			String[] tempSA = tempList.get(i);
			// If the home team column equals eigenerVerein, the label uses home name and number,
			// otherwise guest name and number; league 'Kreisliga' with the own club as home team
			// number 2 gives 'Kreisliga: <club> II'.
			if(tempSA[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()].equals(parserGuiListe.getEigenerVerein()))
			{
				nummernUmwandelnH(tempSA);
				listData[i] = tempSA[ParseSpalten.LIGA.getSpaltenNumer()] + ": " + tempSA[ParseSpalten.HEIMMANNSCHAFT.getSpaltenNumer()] + hNummer;
			}
			else
			{
				nummernUmwandelnG(tempSA);
				listData[i] = tempSA[ParseSpalten.LIGA.getSpaltenNumer()] + ": " + tempSA[ParseSpalten.GASTMANNSCHAFT.getSpaltenNumer()] + gNummer;
			}
			datenInAuswahl[i] = listData[i]; //Umfüllen der Einträge
		}

		// The checkboxes follow this alphabetical order, not the order of tempList.
		Arrays.sort(datenInAuswahl); //die Liste wird vor dem Anlegen der CheckBoxen sortiert

		//Jetzt werden sie umgewandelt, und noch was dranggehängt
		JPanel panel = new JPanel();
		// Zero rows with one column: the grid adds a row for each checkbox.
		panel.setLayout(new GridLayout(0, 1));

		cbArray = new ArrayList<JCheckBox>(); //Array zum Ablegen der CheckBoxen für später und um die Variable nicht zu überschreiben

		for(int i=0; i<datenInAuswahl.length; i++)
		{
			JCheckBox tempCB = new JCheckBox(datenInAuswahl[i]); //Im Temp eine neue CB anlegen, damit nachher alle CBs auch Werte haben		
			tempCB.setSelected(true); //Nach dem Auslesen sind standartmäßig alle Mannschaften ausgewählt
			panel.add(tempCB);
			cbArray.add(tempCB); //Alle Mannschaften werden im Array hinterlegt
		}

		//jetzt startet das ScrollPane-Geraffel
		contentPane.remove(scrollPane); //alte CSP entfernen
		contentPane.updateUI(); //und Seite neu zeichnen
		scrollPane = new JScrollPane(panel);
		contentPane.add(scrollPane, "2, 7, 3, 15, fill, fill");
	}


	public String getInputVerzStr() {
		return inputVerzStr;
	}

	public void pathErstellen()
	{
		//Dateiname am Ende des Pfads abtrennen, übrig bleibt das Verzeichnis
		String regex = "[A-Za-z0-9]*.{1}csv|Vereinsspielplan_[0-9]*.csv|[0-9]*.[0-9]*.[0-9]*.[0-9]*.[0-9]*.csv";

		elements = inputVerzStr.split(regex);
		erstellenPath = elements[0];
	}

	public boolean isDateiOk()
	{
		// True when the remainder after the directory part has at least one character before
		// 'csv', so 'spielplan.csv' passes; if pathErstellen matched nothing, elements[0] is the
		// whole path, nothing remains and the result is false.
		String regex = ".*.csv";
		String tempStr = inputVerzStr.substring(elements[0].length(), inputVerzStr.length());
		return tempStr.matches(regex);
	}

	//checken, ob ein gültiger Kalendername eingegeben wurde
	public void getKalenderNameWennOk()
	{
		//.ics dahinter ergänzen
		if(txtKalenderName.getText() != null)
		{
			String tempGetInput = txtKalenderName.getText();
			// 3 to 30 letters, digits, '-' or '_': 'Saison' gives kalenderName 'Saison.ics', while
			// 'ab' or a name containing a dot or space is rejected and sets nameIstOk to false.
			String regex = "[A-Za-z0-9-_]{3,30}";

			if(tempGetInput.matches(regex))
			{
				kalenderName = tempGetInput + ".ics";
				nameIstOk = true;
			}
			else
			{
				nameIstOk = false;
				JOptionPane.showMessageDialog(contentPane, "Bitte trage einen gültigen Kalendernamen ein (ohne .ics Endung).");
			}
		}
		else
		{
			nameIstOk = false;
			JOptionPane.showMessageDialog(contentPane, "Bitte trage einen Namen für den Kalender ein.");
		}
	}

	//Folgende zwei Methoden wandeln die Mannschaftsnummern in römische Ziffern um
	public void nummernUmwandelnH(String[] temp)
	{
		// Parses the home number column, so a non-numeric value throws NumberFormatException; 1
		// gives no suffix, 2 to 10 give ' II' to ' X' with a leading space, and any other value
		// leaves hNummer unchanged.
		if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 1)
			hNummer = "";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 2)
			hNummer = " II";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 3)
			hNummer = " III";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 4)
			hNummer = " IV";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 5)
			hNummer = " V";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 6)
			hNummer = " VI";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 7)
			hNummer = " VII";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 8)
			hNummer = " VIII";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 9)
			hNummer = " IX";
		else if(Integer.parseInt(temp[ParseSpalten.HEIMMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 10)
			hNummer = " X";
	}
	public void nummernUmwandelnG(String[] temp)
	{
		// Same mapping for the guest number column, written to gNummer.
		if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 1)
			gNummer = "";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 2)
			gNummer = " II";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 3)
			gNummer = " III";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 4)
			gNummer = " IV";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 5)
			gNummer = " V";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 6)
			gNummer = " VI";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 7)
			gNummer = " VII";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 8)
			gNummer = " VIII";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 9)
			gNummer = " IX";
		else if(Integer.parseInt(temp[ParseSpalten.GASTMANNSCHAFT_NUMMER.getSpaltenNumer()]) == 10)
			gNummer = " X";
	}
}
