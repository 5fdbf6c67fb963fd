/*
 * Bundles one survey's tables; an algorithm reads the first four and fills dataTable.
 */
package Survey;

import FDData.FDDatatable;

public class Survey {
	public Table waveformTable = new Table();
	public Table transmitterTable = new Table();
	public Table earthTable = new Table();
	public Table receiverTable = new Table();
	public FDDatatable dataTable = new FDDatatable();
}
