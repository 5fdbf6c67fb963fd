/*
 * Contract for running one modelling program. Callers give an instance a survey, a data table and
 * an execution directory, then start the thread from getExecutionThread, which writes input, runs
 * the program and imports the results; create yields fresh instances.
 */
package Algorithm;

import FDData.FDDatatable;

import Survey.SurveyConfiguration;
import Survey.Survey;

import java.io.File;
import java.util.ArrayList;

/** A modelling algorithm. create() gives a fresh instance for each run. */
public interface Algorithm {
	String getName();

	int getType();

	void setSurvey(Survey s);

	void setConfiguration(SurveyConfiguration c);

	void setFDDatatable(FDDatatable table);

	void setExecutionDirectory(File executionDirectory);

	ArrayList<File> getAlgorithmFiles();

	ArrayList<String> getAlgorithmOutputFilenames();

	void writeInputFile(File directory);

	Thread getExecutionThread();

	void importData(ArrayList<File> outputFiles);

	Algorithm create();
}
