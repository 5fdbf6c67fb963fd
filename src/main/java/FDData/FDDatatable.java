/*
 * Table of FDDatatype results, which an algorithm's importData fills.
 */
package FDData;

import Survey.Table;

public class FDDatatable extends Table {
}
