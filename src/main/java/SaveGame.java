import javax.microedition.rms.RecordStore;

// Keeps the game's top-score string as the first record of the record store FutureTaxi_S2.DBNAME.
public class SaveGame {

	// Gives null while nothing has been saved.
	static String getGameData() {
		String data = null;
		try {
			RecordStore rs = RecordStore.openRecordStore(FutureTaxi_S2.DBNAME, true);
			if (rs.getNumRecords() > 0) {
				data = new String(rs.getRecord(1));
			}
			rs.closeRecordStore();
		} catch (Exception e) {}
		return data;
	}

	static void saveGame(String data) {
		try {
			RecordStore rs = RecordStore.openRecordStore(FutureTaxi_S2.DBNAME, true);
			byte[] b = data.getBytes();
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, b, 0, b.length);
			} else {
				rs.addRecord(b, 0, b.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {}
	}
}
