/*
 * Drives MainView directly from the test thread, checking the program's four tasks: starting the
 * window, loading the sample CSV, toggling every team with the select-all box, and generating a
 * calendar. The helper laden repeats the steps of the 'Browse...' handler on a fresh view. The
 * helper generieren needs a view that laden has already filled, and it writes its .ics file into
 * the temporary folder. It returns only the SUMMARY, DTSTART, DTEND and DESCRIPTION lines, so
 * other lines in the file never affect the comparison.
 */
package de.galvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Die vier Aufgaben des Programms: Start, CSV laden, "alle wählen", Generieren.
 */
public class MainViewTest {

	// Beispiel-CSV aus der README
	private static final String CSV = "src/test/resources/spielplan.csv";

	/**
	 * JUnit creates a new empty directory for each test and deletes it afterwards, so the .ics
	 * files from different tests never mix.
	 */
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@Test
	public void startZeigtFenster() throws Exception {
		MainView.main(new String[0]);
		// The empty task waits until everything main queued on the event thread has run, so the
		// window exists before the frames are searched.
		EventQueue.invokeAndWait(() -> {});
		for(Frame f : Frame.getFrames())
			if(f.isVisible() && f.getTitle().equals("TT Kalendergenerator")) {
				// Disposing the found window keeps it from staying open after the test; if no
				// visible frame has this title, the loop ends and the test fails.
				f.dispose();
				return;
			}
		fail("Fenster wurde nicht angezeigt");
	}

	@Test
	public void ladenZeigtEigeneMannschaftenSortiert() throws Exception {
		MainView view = new MainView();
		view.inputVerzStr = "/tmp/spielplan.txt";
		view.pathErstellen();
		// pathErstellen must not accept this path as a loadable file.
		assertFalse(view.isDateiOk());

		view = laden();
		List<String> texte = new ArrayList<>();
		for(JCheckBox cb : view.cbArray) {
			assertTrue(cb.isSelected());
			texte.add(cb.getText());
		}
		// The expected order is plain string order: "1." sorts before any letter, and
		// "Bezirksliga" before "Kreisliga".
		assertEquals(Arrays.asList("1. Kreisklasse: TSV Müh II", "Bezirksliga: TSV Müh", "Kreisliga: TSV Müh"), texte);
		// The panel inside the scroll pane must hold exactly one entry per team, which is three
		// here.
		assertEquals(3, ((JPanel) view.scrollPane.getViewport().getView()).getComponentCount());
	}

	@Test
	public void alleWaehlenSchaltetAlleMannschaften() throws Exception {
		MainView view = laden();
		// Every box starts selected, so the first click clears them all and the second selects
		// them all again.
		view.cbAlleW.doClick();
		for(JCheckBox cb : view.cbArray)
			assertFalse(cb.isSelected());
		view.cbAlleW.doClick();
		for(JCheckBox cb : view.cbArray)
			assertTrue(cb.isSelected());
	}

	@Test
	public void generierenSchreibtEinenTerminJeSpiel() throws Exception {
		// vor dem Laden einer CSV-Datei wird nichts generiert
		MainView leer = new MainView();
		// Without a loaded CSV, there is nothing to generate. doClick runs the handler
		// synchronously, so an exception thrown by the handler would fail this test.
		for(Component c : leer.getContentPane().getComponents())
			if(c instanceof JTextField)
				((JTextField) c).setText("Herren");
		for(Component c : leer.getContentPane().getComponents())
			if(c instanceof JButton && ((JButton) c).getText().equals("Generieren"))
				((JButton) c).doClick();

		MainView view = laden();
		// Two selected teams give five events. Each event ends two hours after it starts, for
		// example 19:30 to 21:30.
		assertEquals("""
				SUMMARY:2. Herren: TSV Müh II gegen SV Ost
				DTSTART;TZID=Europe/Berlin:20260928T100000
				DTEND;TZID=Europe/Berlin:20260928T120000
				DESCRIPTION:1. Kreisklasse
				SUMMARY:2. Herren: SV Ost gegen TSV Müh II
				DTSTART;TZID=Europe/Berlin:20261019T094500
				DTEND;TZID=Europe/Berlin:20261019T114500
				DESCRIPTION:1. Kreisklasse
				SUMMARY:1. Herren: TSV Müh gegen SC Nord II
				DTSTART;TZID=Europe/Berlin:20260914T193000
				DTEND;TZID=Europe/Berlin:20260914T213000
				DESCRIPTION:Kreisliga
				SUMMARY:1. Herren: FC Süd gegen TSV Müh
				DTSTART;TZID=Europe/Berlin:20260921T180000
				DTEND;TZID=Europe/Berlin:20260921T200000
				DESCRIPTION:Kreisliga
				SUMMARY:1. Herren: TSV Müh gegen FC Süd
				DTSTART;TZID=Europe/Berlin:20261012T193000
				DTEND;TZID=Europe/Berlin:20261012T213000
				DESCRIPTION:Kreisliga
				""", generieren(view, "Herren_1-2", "1. Kreisklasse: TSV Müh II", "Kreisliga: TSV Müh"));
		// ein einzelnes Spiel ergibt einen Termin
		assertEquals("""
				SUMMARY:1. Herren: SV West III gegen TSV Müh
				DTSTART;TZID=Europe/Berlin:20261005T141500
				DTEND;TZID=Europe/Berlin:20261005T161500
				DESCRIPTION:Bezirksliga
				""", generieren(view, "Bezirk", "Bezirksliga: TSV Müh"));
		// ein Ordner, in den nicht geschrieben werden kann, ergibt einen Fehler statt Erfolg
		assertThrows(IOException.class, () -> new ICS(new ArrayList<>(), ordner.getRoot().getPath() + "/fehlt/", "Bezirk.ics", "TSV Müh", new ArrayList<>()));
	}

	// lädt die CSV wie der Handler von 'Browse...'
	private MainView laden() throws Exception {
		MainView view = new MainView();
		view.inputVerzStr = new File(CSV).getAbsolutePath();
		view.pathErstellen();
		assertTrue(view.isDateiOk());
		view.parser = new Parser(view.inputVerzStr);
		view.parserGuiListe = new ParserGuiListe(view.parser.getInhalt());
		view.listeFuellen();
		// The select-all box is enabled here by hand, because that is a step of the 'Browse...'
		// handler.
		view.cbAlleW.setEnabled(true);
		return view;
	}

	// markiert die Mannschaften und führt die Kette des Handlers von 'Generieren' aus; liefert die Felder jedes VEVENT
	private String generieren(MainView view, String name, String... mannschaften) throws Exception {
		// Selects exactly the named teams and clears all other boxes.
		for(JCheckBox cb : view.cbArray)
			cb.setSelected(Arrays.asList(mannschaften).contains(cb.getText()));
		for(Component c : view.getContentPane().getComponents())
			if(c instanceof JTextField)
				((JTextField) c).setText(name);
		// Sets nameIstOk and kalenderName. The file read below is name + ".ics", so the name given
		// must be accepted.
		view.getKalenderNameWennOk();
		assertTrue(view.nameIstOk);

		// Filters the CSV content down to the selected teams, turns those games into events, and
		// writes them through ICS into the temporary folder.
		ParserSelectedIndiv parserSelected = new ParserSelectedIndiv(view.cbArray, view.parser.getInhalt(), view.parserGuiListe.getEigenerVerein());
		ParserICS parserICS = new ParserICS(parserSelected.getInhalt());
		new ICS(parserICS.getListe(), ordner.getRoot().getPath() + "/", view.kalenderName, view.parserGuiListe.getEigenerVerein(), parserSelected.getListeNummer());

		StringBuilder felder = new StringBuilder();
		for(String zeile : Files.readAllLines(new File(ordner.getRoot(), name + ".ics").toPath(), StandardCharsets.UTF_8))
			if(zeile.matches("(SUMMARY:|DTSTART;|DTEND;|DESCRIPTION:).*"))
				felder.append(zeile).append('\n');
		return felder.toString();
	}
}
