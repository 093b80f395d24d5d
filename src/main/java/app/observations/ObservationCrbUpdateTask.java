package app.observations;

import b4.f_2;
import x3.s_2;
import x3.w_2;

import java.util.concurrent.Callable;

/**
 * Marks crbMeasurementsUploaded for the "CRB" project at one site and returns the Integer produced
 * by execution.
 */
public final class ObservationCrbUpdateTask implements Callable {
public final ObservationDaoImpl observationDao;
public final String programCode;
public final int siteId;

public ObservationCrbUpdateTask(ObservationDaoImpl d,
int i) {
  this.observationDao = d;
  // The project code is fixed at construction. Only the site id varies per task.
  this.programCode = "CRB";
  this.siteId = i;
}

@Override
public Object call() {
  final w_2 _stmt = this.observationDao.updateUploadedStatement;
  final f_2 _inner = _stmt.a();
  if (this.programCode == null) {
    _inner.G(1);
  } else {
    _inner.j0(this.programCode, 1);
  }
  // The site id takes position 2, after the project code in position 1.
  _inner.K(this.siteId, 2);
  final s_2 _db = this.observationDao.database;
  _db.c();
  try {
    Integer result = _inner.w();
    _db.o();
    return result;
  } finally {
    _db.l();
    _stmt.c(_inner);
  }
}
}
