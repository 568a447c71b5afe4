package IxveTra;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ZuluxDbTest {

	// The start has made the first run's record stores; a later run finds its "1" and writes nothing.
	@Test
	public void aLaterRunFindsTheFirstRunMarkAndWritesNothing() throws Exception {
		Emulator.startToMenu();
		main canvas = (main) Emulator.display().getCurrent();
		canvas.CheckDB();
		// Counts of 1 and 30, as after the first run, show nothing was added.
		assertEquals(1, canvas.db.READ_db());
		assertEquals(1, canvas.db.rsdb.getNumRecords());
		assertEquals(30, canvas.db.rsStar.getNumRecords());
	}
}
